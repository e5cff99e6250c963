package norterex;

import java.util.Map;

/**
 * The commands of the conflict solver window whose key strokes AcceleratorSettings keeps; the window defines them
 * here with their defaults.
 */
final class ConflictSolverActionSet {
    private static final ActionSet actionSet = new ActionSet();

    private ConflictSolverActionSet() {
    }

    static ActionSet getActionSet() {
        return actionSet;
    }

    static Map getDefaultAccelerators() {
        return actionSet.getActionMap();
    }
}
