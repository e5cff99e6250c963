package norterex;

import java.util.Map;

/**
 * The commands of the Stage Lines window whose key strokes AcceleratorSettings keeps; the window defines them
 * here with their defaults.
 */
final class StageLinesActionSet {
    private static final ActionSet actionSet = new ActionSet();

    private StageLinesActionSet() {
    }

    static ActionSet getActionSet() {
        return actionSet;
    }

    static Map getDefaultAccelerators() {
        return actionSet.getActionMap();
    }
}
