package norterex;

import java.util.Collections;

/**
 * Checks out the revision: a branch is switched to, a commit, tag or remote branch checked out
 * detached.
 */
final class CheckoutOperation extends RepositoryTask {
    private final Revision revision;

    CheckoutOperation(Revision revision) {
        this.revision = revision;
    }

    public void execute(RepositoryContextFactory contexts, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        new GitRunner(contexts.open(revision.getRepository())).run("checkout", Collections.singletonList(revision.getName()), monitor);
    }
}
