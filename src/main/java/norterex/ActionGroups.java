package norterex;

/**
 * Completes the action definitions of a window kind.
 */
final class ActionGroups {
    private ActionGroups() {
    }

    /**
     * Fixes the default accelerators of the set once its last action is defined.
     */
    static void finish(ActionSet set) {
        set.finish();
    }
}
