package norterex;

import javax.swing.AbstractButton;
import javax.swing.JButton;

/**
 * Buttons for commands.
 */
final class ButtonFactory {
    private ButtonFactory() {
    }

    /**
     * A button with the command's name.
     */
    static JButton create(AppAction action) {
        return new JButton(action.getAction());
    }

    /**
     * A button for the task; without showText it shows only the icon, the name as tool tip.
     */
    static AbstractButton createButton(Task task, boolean showText, boolean focusable) {
        JButton button = new JButton(task.getAction());
        button.setHideActionText(!showText);
        button.setFocusable(focusable);
        return button;
    }
}
