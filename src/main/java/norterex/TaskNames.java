package norterex;

/**
 * Names tasks for the log.
 */
final class TaskNames {
    private TaskNames() {
    }

    /**
     * The class name and identity hash, e.g. "norterex.FlushTask@1b6d3586"; null gives "null".
     */
    static String describe(Object task) {
        if (task == null) {
            return "null";
        }
        return task.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(task));
    }
}
