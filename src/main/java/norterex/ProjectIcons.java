/*
 * Loads three project icons once, during class initialization, from the /images/vcs/project/
 * resources, and returns the same instances on every call.
 */
package norterex;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Provides access to the project icons.
 * 
 */
public final class ProjectIcons {
    private static final Icon projectIcon = loadIcon("project.png");
    private static final Icon projectGroupIcon = loadIcon("project-group.png");
    private static final Icon lockedIcon = loadIcon("locked.png");

    public static Icon getProjectIcon() {
        return ProjectIcons.projectIcon;
    }

    public static Icon getProjectGroupIcon() {
        return ProjectIcons.projectGroupIcon;
    }

    public static Icon getLockedIcon() {
        return ProjectIcons.lockedIcon;
    }

    private static ImageIcon loadIcon(String fileName) {
        try {
            return SwingUtil.loadIcon("/images/vcs/project/" + fileName);
        } catch (MissingResourceException e) {
            // a missing icon is fatal
            Preconditions.fail(e);
            System.exit(1);
            return null;
        }
    }
}
