/*
 * Runs the apply-stash flow for its owning action. It marks the owner busy and shows an info
 * dialog when there are no stashes. Otherwise it lets the user pick a stash and options in a
 * dialog, then hands a stash-apply operation for the owner's working tree to the view host's
 * executor.
 */
package norterex;

import java.util.Collections;
import java.util.List;

class ApplyStashTask implements Runnable {
    final List items;
    final StashApplyAction owner;

    ApplyStashTask(StashApplyAction owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public void run() {
        this.owner.busyState.startBusy();
        // endBusy sits in the finally block, so the busy state is reset after both early returns
        // and after an exception.
        try {
            if (this.items.isEmpty()) {
                MessageDialogs.showInfo(DialogStrings.getEmptyStashTitle(),
                        DialogStrings.getEmptyStashMessage(), DialogStrings.getEmptyStashHint(),
                        this.owner.context);
                return;
            }

            ApplyStashDialog dialog = new ApplyStashDialog(this.items, this.owner.view.options);
            // A cancelled dialog ends the task without queuing any operation.
            if (!MessageDialogs.showDialog(dialog, this.owner.context)) {
                return;
            }

            CommitId selectedStash = dialog.getSelectedCommit();
            boolean restoreIndex = dialog.isRestoreIndex();
            boolean dropStash = dialog.isDropStash();

            RepositoryView view = (RepositoryView)this.owner.view;
            view.host.getExecutor().run(new StashApplyOperation(Collections.singleton(this.owner.stashWorkingTree),
                    selectedStash, restoreIndex, dropStash), new TaskTitle("Apply Stash"));
        } finally {
            this.owner.busyState.endBusy();
        }
    }
}
