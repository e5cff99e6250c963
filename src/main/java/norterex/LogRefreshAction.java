package norterex;

/**
 * Reads the log anew in the background: the refs, HEAD and the history of every ref. The view then
 * shows the new graph, with the chosen branch and the selection kept.
 */
final class LogRefreshAction extends AppAction {
    private final LogView view;
    private final RepositoryContextFactory checkouts;
    private final TaskContext context;
    private final LocalRepository repository;

    LogRefreshAction(LogView view, HistoryHandler history, RepositoryContextFactory checkouts, TaskContext context, LocalRepository repository) {
        this.view = view;
        this.checkouts = checkouts;
        this.context = context;
        this.repository = repository;
    }

    @Override
    public void perform() {
        repository.schedule(new CommandRunner(context) {
            protected void execute(ProgressTarget progress, Cancellable cancellable) throws GitException {
                progress.setMessage("Reading the log...");
                RepositoryContext opened = checkouts.open(repository.getRepository().getRepository());
                GraphModel model = new GraphModel(repository.getRepository(), new GraphLayout());
                model.reloadAll(opened);
                UiThread.invokeLater(new LogViewUpdateTask(view, model, opened));
            }
        });
    }
}
