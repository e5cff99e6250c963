package norterex;

import java.util.Collections;
import java.util.List;

class AddBranchAction extends RepositoryInputAction {

    final RepositoryView repository;

    final Revision commit;

    final BranchesPanel context;

    AddBranchAction(BranchesPanel panel, Repository2 repository2, boolean flag, RepositoryView repositoryView, Revision revision) {
        this.context = panel;
        this.repository = repositoryView;
        this.commit = revision;
        super(repository2, flag);
    }

    @Override
    protected void onInput(List list) {
        // beginUpdate is paired with endUpdate in finally, so a cancel or an exception still ends
        // the update.
        this.repository.beginUpdate();
        try {
            AddBranchDialog dialog = new AddBranchDialog(list, this.commit.getName(), this.context.view, this.context.settings);
            // A cancelled dialog returns without queuing any command.
            if (!SelectionFilter.show(dialog, this.context.view.getTaskContext())) {
                return;
            }
            String branchName = dialog.getBranchName();
            boolean checkout = dialog.isCheckout();
            boolean track = dialog.isTrack();
            // The command gets a single-commit set plus the dialog's name, checkout and track
            // choices.
            this.context.view.getExecutor().execute(new AddBranchCommand(Collections.singleton(this.commit), branchName, checkout, track), new CommandDescription("Add Branch"));
        } finally {
            this.repository.endUpdate();
        }
    }
}
