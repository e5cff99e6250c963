package norterex;

import java.util.Map;

/**
 * The commands of the Stage Lines window whose key strokes AcceleratorSettings keeps; the window defines them
 * here with their defaults.
 */
final class ConflictSolverWindow {
    private static final ActionSet actionSet = new ActionSet();

    private ConflictSolverWindow() {
    }

    static ActionSet getActionSet() {
        return actionSet;
    }

    static Map getDefaultAccelerators() {
        return actionSet.getActionMap();
    }
}
