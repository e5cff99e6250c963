package norterex;

import java.io.File;

/**
 * Rebases the current branch of a working tree, or the commit start when not null, onto a commit:
 * the commits it has after upstream.
 */
final class RebaseTask extends RepositoryTask {
    private final File workTree;
    private final CommitId onto;
    private final String upstream;
    private final String start;

    RebaseTask(File workTree, CommitId onto, String upstream, String start) {
        this.workTree = workTree;
        this.onto = onto;
        this.upstream = upstream;
        this.start = start;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        cache.open(new WorkTreeRoot(workTree)).getRebaseHandler().rebase(onto.getName(), upstream, start, monitor);
    }
}
