package norterex;

import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * The accelerators of one window kind: they start as that kind's defaults.
 */
public final class AcceleratorMap {
    private final Map accelerators;

    public AcceleratorMap(Map defaults) {
        this.accelerators = new HashMap(defaults);
    }

    /**
     * Null when the action has no key stroke.
     */
    public KeyStroke get(ActionId id) {
        return (KeyStroke) accelerators.get(id);
    }

    public void set(ActionId id, KeyStroke keyStroke) {
        accelerators.put(id, keyStroke);
    }

    /**
     * The actions and their key strokes, as a copy.
     */
    public Map getAll() {
        return new HashMap(accelerators);
    }
}
