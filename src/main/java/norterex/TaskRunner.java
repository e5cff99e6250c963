package norterex;

/**
 * Runs the background tasks of a wizard's pages, each on a thread of its own; done follows on the
 * event thread.
 */
final class TaskRunner implements Cancellable {
    private volatile boolean cancelled;
    private TaskExecutor executor;

    TaskRunner() {
    }

    /**
     * The runner of a wizard in a window of its own: runInBackground uses the executor.
     */
    TaskRunner(AbstractWorker wizard, boolean modal, TaskExecutor executor) {
        this.executor = executor;
    }

    void runInBackground(String title, Runnable task) {
        executor.execute(title, task);
    }

    void run(final BackgroundTask task, final ProgressTarget progress, final Runnable done) {
        cancelled = false;
        new Thread(new Runnable() {
            public void run() {
                try {
                    task.run(progress, TaskRunner.this);
                } finally {
                    UiThread.invokeLater(done);
                }
            }
        }, "Wizard task").start();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
