package norterex;

import java.util.HashMap;
import java.util.Map;

/**
 * The accelerators of one window kind: they start as that kind's defaults.
 */
public final class AcceleratorMap {
    private final Map accelerators;

    public AcceleratorMap(Map defaults) {
        this.accelerators = new HashMap(defaults);
    }
}
