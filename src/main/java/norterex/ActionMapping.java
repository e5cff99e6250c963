package norterex;

import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * The key strokes in effect for a window kind: the defaults of its definitions, overridden by the
 * user's key bindings.
 */
final class ActionMapping {
    private final Map keys = new HashMap();

    synchronized void bind(ActionSet set, Map keyBindings) {
        keys.clear();
        keys.putAll(set.getActionMap());
        keys.putAll(keyBindings);
    }

    synchronized KeyStroke getKey(ActionId id) {
        return (KeyStroke) keys.get(id);
    }
}
