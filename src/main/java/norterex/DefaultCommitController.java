package norterex;

/**
 * Runs a command as a task of the window: git in the open project's environment, its output in a
 * node of the output view, its progress in the status bar; a failure is shown as a git error, and
 * the repositories it changed are rescanned afterwards.
 */
final class DefaultCommitController implements CommitController {
    private final OutputView outputView;
    private final SessionState sessionState;
    private final ProjectWindow window;
    private final TaskManager taskManager;
    private final RepositoryHandles handles = new RepositoryHandles();

    DefaultCommitController(OutputView outputView, SessionState sessionState, ProjectRefresher refresher, WorkerQueue worker,
            ProjectWindow window, TaskManager taskManager) {
        this.outputView = outputView;
        this.sessionState = sessionState;
        this.window = window;
        this.taskManager = taskManager;
    }

    public RepositoryContext open(FileCacheLookup workTree) {
        return new RepositoryContextFactory(window.getValue(), handles).open(workTree);
    }

    public void run(final RepositoryTask task, Object title) {
        final String name = String.valueOf(title);
        final RepositoryContextFactory cache = new RepositoryContextFactory(window.getValue(), handles);
        final ProgressTarget progress = window.getProgressSink();
        taskManager.submit(new Runnable() {
            public void run() {
                Monitor monitor = outputView.createMonitor(name);
                final ChangedRepositories changed = new ChangedRepositories(window.projectState);
                try {
                    task.execute(cache, monitor, changed, progress, taskManager);
                }
                catch (GitException e) {
                    monitor.handleError("error: " + e.getMessage());
                    ErrorHandler.showGitError(e, sessionState.getContext());
                }
                progress.setProgress(0);
                UiThread.invokeLater(new Runnable() {
                    public void run() {
                        changed.offerCleanUp(sessionState.getContext(), DefaultCommitController.this);
                    }
                });
            }
        });
    }
}
