package norterex;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * Reads the icons that actions carry.
 */
public final class ActionIcons {
    private ActionIcons() {
    }

    public static Icon getSmallIcon(AbstractAction action) {
        return (Icon) action.getValue(Action.SMALL_ICON);
    }

    public static Icon getCreateGroupIcon() {
        return ProjectIcons.getProjectGroupIcon();
    }

    /**
     * The image of the program's question dialogs.
     */
    public static Icon getDialogIcon() {
        return Icons.getDefaultIcon();
    }
}
