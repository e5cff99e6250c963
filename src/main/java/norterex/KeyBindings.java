package norterex;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Binds text actions to their accelerator keys in a text component.
 */
final class KeyBindings {
    private KeyBindings() {
    }

    static void bind(JTextComponent component, TextAction action) {
        Object name = action.getValue(Action.NAME);
        component.getInputMap().put((KeyStroke) action.getValue(Action.ACCELERATOR_KEY), name);
        component.getActionMap().put(name, action);
    }
}
