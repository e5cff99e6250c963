package norterex;

/**
 * The environment the window's commands run in: the context of their dialogs and the executor of
 * their git tasks.
 */
public final class TaskQueue {
    private final ProjectWindow window;

    public TaskQueue(ProjectWindow window, Formats displaySettings) {
        this.window = window;
    }

    public TaskContext getTaskContext() {
        return window.getTaskContext();
    }

    public CommitController getExecutor() {
        return window.commitController;
    }

    public ProjectWindow getWindow() {
        return window;
    }

    /**
     * The window's background worker.
     */
    public WorkerQueue getQueue() {
        return window.windowContext.getWorker();
    }
}
