/*
 * Reads the repository state of the chosen root's work tree, takes its changes below the root's
 * path that the filter passes, and hands them to the commit action on the event thread.
 */
package norterex;

/**
 * Reads the changes below the chosen root, then offers them for the commit: the staged ones and
 * those of the work tree together.
 */
public final class StagedCommitTask extends RepositoryTask {
    private final CommitAction action;
    private final SetPairFilter filter;
    private final DirectoryRef root;
    private final TaskContext context;

    public StagedCommitTask(CommitAction action, SetPairFilter filter, PathFilter paths, RepositorySelection model,
            DirectoryRef root, TaskContext context) {
        this.action = action;
        this.filter = filter;
        this.root = root;
        this.context = context;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        final GitRepository repository = new GitRepository(root.getWorkTree());
        RepositoryState state = RepositoryState.read(cache.open(repository).getSettings(), root.getWorkTree());
        final ChangeSelection changes = ChangeSelection.of(state, repository, root.getPath(), filter);
        // action.commit is queued with UiThread.invokeLater, so execute returns without waiting
        // for it; the captured locals are final for the anonymous class.
        UiThread.invokeLater(new Runnable() {
            public void run() {
                action.commit(repository, changes, true, true, context);
            }
        });
    }
}
