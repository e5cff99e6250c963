package norterex;

import java.io.File;

/**
 * Rebases the current branch of a working tree onto a commit: the commits it has after upstream.
 */
final class RebaseTask extends RepositoryTask {
    private final File workTree;
    private final CommitId onto;
    private final CommitId upstream;

    RebaseTask(File workTree, CommitId onto, CommitId upstream) {
        this.workTree = workTree;
        this.onto = onto;
        this.upstream = upstream;
    }

    public void execute(CheckoutCache cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        cache.open(new WorkTreeRoot(workTree)).getRebaseHandler().rebase(onto.getName(), upstream.getName(), monitor);
    }
}
