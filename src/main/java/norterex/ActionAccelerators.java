package norterex;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * Sets the accelerator key of a Swing action.
 */
final class ActionAccelerators {
    private ActionAccelerators() {
    }

    static void set(Action action, KeyStroke keyStroke) {
        action.putValue(Action.ACCELERATOR_KEY, keyStroke);
    }
}
