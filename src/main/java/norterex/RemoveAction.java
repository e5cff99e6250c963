/*
 * Gathers the selected files whose status is one of the listed codes and reports when there are
 * none. It then asks whether to delete or keep the local copies, and queues one git rm over all
 * the gathered files.
 */
package norterex;

import java.util.List;

/**
 * Removes the selected files from version control (git rm), deleting them or keeping them as
 * untracked files.
 */
final class RemoveAction extends SelectionCommand {
    RemoveAction(ProjectModel scope, ActionFactory services, ActionFactory files, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    public void perform() {
        List files = getFiles(StatusCode.UNMODIFIED, StatusCode.STAGED_NEW, StatusCode.STAGED_MODIFIED, StatusCode.UNSTAGED_MODIFIED,
                StatusCode.UNSTAGED_DELETED, StatusCode.MODIFIED_BOTH, StatusCode.CONFLICT);
        String title = "Remove";
        if (files.isEmpty()) {
            MessageDialogs.showInfo(title, "No files found which could be removed.", null, getContext());
            return;
        }
        int choice = MessageDialogs.askChoice(title, "Do you want to remove the selected files from version control?",
                "Their local changes will be lost, unless the local files are kept as untracked files.", "Delete Local Files", "Keep Local Files",
                true, getContext());
        if (choice == MessageDialogs.CANCEL) {
            return;
        }
        // FIRST, the Delete Local Files answer, adds -f. The other answer adds --cached, which
        // removes the files from the index only and leaves them on disk as untracked files. -q
        // keeps git's output quiet.
        run(new GitPathsCommand(files, "rm", "-q", choice == MessageDialogs.FIRST ? "-f" : "--cached"), title);
    }
}
