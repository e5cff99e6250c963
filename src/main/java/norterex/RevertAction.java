package norterex;

import java.util.List;

/**
 * Reverts the selected files to their state in the index or, discarding the staged changes too,
 * in HEAD.
 */
final class RevertAction extends SelectionCommand {
    RevertAction(ProjectModel scope, ActionFactory a, ActionFactory b, ActionFactory files, ChangeProtection protection, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    public void perform() {
        List toHead = getFiles(StatusCode.STAGED_NEW, StatusCode.STAGED_MODIFIED, StatusCode.STAGED_DELETED, StatusCode.UNSTAGED_MODIFIED,
                StatusCode.UNSTAGED_DELETED, StatusCode.MODIFIED_BOTH, StatusCode.CONFLICT);
        List toIndex = getFiles(StatusCode.UNSTAGED_MODIFIED, StatusCode.UNSTAGED_DELETED, StatusCode.MODIFIED_BOTH);
        String title = "Revert";
        if (toHead.isEmpty()) {
            MessageDialogs.showInfo(title, "No files found which could be reverted.", null, getContext());
            return;
        }
        String message = "Do you want to revert the local changes of the selected files?";
        // Only where changes are staged do the index and HEAD differ.
        boolean staged = !getFiles(StatusCode.STAGED_NEW, StatusCode.STAGED_MODIFIED, StatusCode.STAGED_DELETED, StatusCode.MODIFIED_BOTH,
                StatusCode.CONFLICT).isEmpty();
        int choice = !staged || toIndex.isEmpty()
                ? (MessageDialogs.confirm(title, message, "The changes will be lost.", title, true, getContext()) ? MessageDialogs.FIRST : MessageDialogs.CANCEL)
                : MessageDialogs.askChoice(title, message, "Reverting to the Index keeps the staged changes, reverting to HEAD discards them too.",
                        "Revert to Index", "Revert to HEAD", true, getContext());
        if (choice == MessageDialogs.CANCEL) {
            return;
        }
        boolean hasHead;
        try {
            hasHead = taskQueue.getExecutor().open(scope.getRepository()).getTracker().getHeadCommit() != null;
        } catch (GitException e) {
            ErrorHandler.showGitError(e, getContext());
            return;
        }
        // before the first commit there is no HEAD: the staged new files go, as they go from HEAD later
        run(choice == MessageDialogs.FIRST && !toIndex.isEmpty() ? new GitPathsCommand(toIndex, "restore", "--worktree")
                : hasHead ? new GitPathsCommand(toHead, "restore", "--source=HEAD", "--staged", "--worktree")
                : new GitPathsCommand(toHead, "rm", "-q", "-f"), title);
    }
}
