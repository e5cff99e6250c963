/*
 * Runs as a repository task. It reads the status of the first repository in the set from its root
 * and selects the changes that pass the pair filter. It then hands those changes, with the
 * repositories and context, to the commit action on the UI thread.
 */
package norterex;

import java.util.Set;

/**
 * Reads all changes of the merging repository, then offers them for the merge commit.
 */
public final class MergeCommitTask extends RepositoryTask {
    private final CommitAction action;
    private final SetPairFilter filter;
    private final Set repositories;
    private final TaskContext context;

    public MergeCommitTask(CommitAction action, SetPairFilter filter, PathFilter paths, RepositorySelection model,
            Set repositories, TaskContext context) {
        this.action = action;
        this.filter = filter;
        this.repositories = repositories;
        this.context = context;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        // Only the first repository of the set is read; an empty set makes next() throw
        // NoSuchElementException.
        GitRepository repository = (GitRepository) repositories.iterator().next();
        RepositoryState state = RepositoryState.read(cache.open(repository).getSettings(), repository.getFile(FileNode.ROOT));
        final ChangeSelection changes = ChangeSelection.of(state, repository, FileNode.ROOT, filter);
        // commitSelected runs later on the UI thread, not within execute.
        UiThread.invokeLater(new Runnable() {
            public void run() {
                action.commitSelected(changes, repositories, context);
            }
        });
    }
}
