package norterex;

/**
 * Where the Open command of a project window shows its dialogs.
 */
public final class Workflow {
    private final TaskQueue taskQueue;

    public Workflow(ActionFactory services, ProjectModel scope, TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    public TaskContext getContext() {
        return taskQueue.getTaskContext();
    }
}
