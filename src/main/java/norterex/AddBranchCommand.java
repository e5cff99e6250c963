/*
 * Creates a branch with one name in the repository of each given revision, starting at that
 * revision. When asked, it then checks out each new branch with a CheckoutOperation. The branch
 * creation and the checkout both run on the same cache, monitor and updater.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

/**
 * Creates the branch at each of the revisions, tracking it or not, and checks it out if asked.
 */
final class AddBranchCommand extends RepositoryTask {
    private final Set revisions;
    private final String name;
    private final boolean checkout;
    private final boolean track;

    AddBranchCommand(Set revisions, String name, boolean checkout, boolean track) {
        this.revisions = revisions;
        this.name = name;
        this.checkout = checkout;
        this.track = track;
    }

    public void execute(RepositoryContextFactory cache, Monitor monitor, RepositoryUpdater updater, ProgressTarget progress,
            Cancellable cancellable) throws GitException {
        // The same branch name is used for every revision, and each branch is created in that
        // revision's own repository. If a create or a checkout fails, the GitException stops the
        // loop, so the revisions after it get no branch.
        for (Iterator it = revisions.iterator(); it.hasNext(); ) {
            Revision revision = (Revision) it.next();
            // The revision's name, wrapped as a RefName, is the start point of the branch. The
            // track flag decides whether the new branch tracks it.
            new GitBranchTagCommands(cache.open(revision.getRepository()))
                    .createTrackingBranch(name, new RefName(revision.getName()), false, track, monitor);
            if (checkout) {
                // The checkout targets the new branch by name in the same repository. That branch
                // must already exist, which is why this comes after the create call.
                new CheckoutOperation(new Revision(revision.getRepository(), name)).execute(cache, monitor, updater, progress, cancellable);
            }
        }
    }
}
