/*
 * Loads two images from the compare settings image folder when the class initializes and returns
 * them from static getters. A missing image is passed to Preconditions.handle, and the process
 * then exits with status 1.
 */
package norterex;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class CompareIcons {

    private static final Icon ignoreWhitespaceIcon = loadIcon("ignore-whitespaces.png");
    private static final Icon saveIcon = loadIcon("save.gif");

    public static Icon getIgnoreWhitespaceIcon() {
        return ignoreWhitespaceIcon;
    }

    private static ImageIcon loadIcon(String name) {
        try {
            return SwingUtil.loadIcon(
                    "/images/comparesettings/" + name);
        } catch (MissingResourceException e) {
            Preconditions.handle(e);
        }
        // System.exit does not return normally, so the null return only satisfies the method's
        // return type.
        System.exit(1);
        return null;
    }

    public static Icon getSaveIcon() {
        return saveIcon;
    }
}
