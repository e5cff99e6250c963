/*
 * Binds a log window to its repository path, a factory that opens repository contexts, and the
 * window's progress target. schedule runs commands one after another through a worker queue. A
 * CommandException is reported in an error dialog on the UI thread, and the status message is then
 * cleared. dispose passes on to the queue.
 */
package norterex;

/**
 * The repository a log window shows, with the path its log is limited to; the window's tasks run
 * in its background, their progress in the window's status line.
 */
final class LocalRepository {
    private final RepositoryPath repository;
    private final RepositoryContextFactory contexts;
    private final ProgressTarget progress;
    private final TaskContext context;
    /**
     * Every command from schedule goes through this single queue.
     */
    private final WorkerQueue worker = new WorkerQueue(null, "LogTasks");

    LocalRepository(RepositoryPath repository, RepositoryContextFactory contexts, ProgressTarget progress, TaskContext context) {
        this.repository = repository;
        this.contexts = contexts;
        this.progress = progress;
        this.context = context;
    }

    RepositoryPath getRepository() {
        return repository;
    }

    RepositoryContext open() {
        return contexts.open(repository.getRepository());
    }

    void schedule(final Command command) {
        worker.submit(new Runnable() {
            public void run() {
                try {
                    // The cancel token always answers false and ignores setCancelled, so a
                    // scheduled command cannot be cancelled through it.
                    command.perform(progress, new Cancellable() {
                        public boolean isCancelled() {
                            return false;
                        }

                        public void setCancelled(boolean cancelled) {
                        }
                    });
                } catch (final CommandException e) {
                    // The dialog is posted to the UI thread because this code runs on the worker.
                    UiThread.invokeLater(new Runnable() {
                        public void run() {
                            MessageDialogs.showError("Log", e.getMessage(), null, context);
                        }
                    });
                }
                // Clears the status line after the command returns or fails with a
                // CommandException.
                progress.setMessage(null);
            }
        });
    }

    void dispose() {
        worker.dispose();
    }
}
