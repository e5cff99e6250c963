/*
 * Once the repository input delivers the refs, shows a dialog for a new branch at the held
 * revision and, if the user confirms, runs an add-branch command on the action's task executor,
 * all while the repository lock is held.
 */
package norterex;

import java.util.Collections;
import java.util.List;

class AddBranchAction extends RepositoryInputAction {

    final RepositoryLock lock;

    final Revision revision;

    final BranchAddAction action;

    AddBranchAction(BranchAddAction action, RepositoryPath repository, boolean silent, RepositoryLock lock, Revision revision) {
        super(repository, silent);
        this.action = action;
        this.lock = lock;
        this.revision = revision;
    }

    @Override
    protected void onInput(List refs) {
        // acquire is paired with release in finally, so a cancel or an exception still releases
        // the lock.
        this.lock.acquire();
        try {
            AddBranchDialog dialog = new AddBranchDialog(refs, this.revision.getName());
            if (!MessageDialogs.showDialog(dialog, this.action.taskQueue.getTaskContext())) {
                return;
            }
            String branchName = dialog.getBranchName();
            boolean checkout = dialog.isCheckout();
            boolean track = dialog.isTrack();
            // The command gets the held revision as its only start point, together with the name,
            // checkout and track choices read from the dialog.
            this.action.taskQueue.getExecutor().run(new AddBranchCommand(Collections.singleton(this.revision), branchName, checkout, track), new TaskTitle("Add Branch"));
        } finally {
            this.lock.release();
        }
    }
}
