package norterex;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A command shown as a button: with an icon and a tool tip, and enabled from outside.
 */
abstract class Task extends AppAction {
    public final void setIcon(Icon icon) {
        getAction().putValue(Action.SMALL_ICON, icon);
    }

    public final void setToolTip(String toolTip) {
        setDescription(toolTip);
    }

    public final void setEnabled(boolean enabled) {
        setStateEnabled(enabled);
    }
}
