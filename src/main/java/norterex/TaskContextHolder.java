package norterex;

/**
 * The context a tool dialog is shown in, set while it is shown.
 */
final class TaskContextHolder {
    private TaskContext context;

    void set(TaskContext context) {
        this.context = context;
    }

    TaskContext get() {
        return context;
    }
}
