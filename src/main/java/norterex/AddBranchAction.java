package norterex;

import java.util.Collections;
import java.util.List;

class AddBranchAction extends RepositoryInputAction {

    final RepositoryLock repository;

    final Revision commit;

    final BranchAddAction context;

    AddBranchAction(BranchAddAction panel, Repository2 repository2, boolean flag, RepositoryLock repositoryView, Revision revision) {
        super(repository2, flag);
        this.context = panel;
        this.repository = repositoryView;
        this.commit = revision;
    }

    @Override
    protected void onInput(List list) {
        // acquire is paired with release in finally, so a cancel or an exception still releases
        // the lock.
        this.repository.acquire();
        try {
            AddBranchDialog dialog = new AddBranchDialog(list, this.commit.getName());
            // A cancelled dialog returns without queuing any command.
            if (!SelectionFilter.showDialog(dialog, this.context.view.getTaskContext())) {
                return;
            }
            String branchName = dialog.getBranchName();
            boolean checkout = dialog.isCheckout();
            boolean track = dialog.isTrack();
            // The command gets a single-commit set plus the dialog's name, checkout and track
            // choices.
            this.context.view.getExecutor().run(new AddBranchCommand(Collections.singleton(this.commit), branchName, checkout, track), new TaskTitle("Add Branch"));
        } finally {
            this.repository.release();
        }
    }
}
