package norterex;

import java.util.Collections;
import java.util.Set;

/**
 * Resets HEAD of the selected repository to a commit: soft, mixed, hard or merge.
 */
final class ResetAction extends SelectionCommand {
    ResetAction(ProjectModel scope, ActionFactory services, ActionFactory files, TaskQueue taskQueue) {
        super(scope, taskQueue);
        setDescription(ResetStrings.getDescription());
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && scope.getRepository() != null;
    }

    public void perform() {
        ResetDialog dialog = new ResetDialog();
        if (!MessageDialogs.showDialog(dialog, getContext())) {
            return;
        }
        Set repositories = Collections.singleton(scope.getRepository());
        // A hard reset to HEAD discards the local changes.
        run(dialog.getMode() == ResetMode.HARD && dialog.getCommit().equals(RefName.HEAD) ? new ResetHardOperation(repositories, null)
                : new ResetOperation(repositories, dialog.getCommit(), dialog.getMode()), ResetStrings.getName());
    }
}
