package norterex;

import java.util.Map;

/**
 * The commands of the compare window whose key strokes AcceleratorSettings keeps; the window defines them
 * here with their defaults.
 */
final class CompareActionSet {
    private static final ActionSet actionSet = new ActionSet();

    private CompareActionSet() {
    }

    static ActionSet getActionSet() {
        return actionSet;
    }

    static Map getDefaultAccelerators() {
        return actionSet.getActionMap();
    }
}
