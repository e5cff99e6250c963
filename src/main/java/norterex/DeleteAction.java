/*
 * Collects the deletable files and directories of the selection, asks the user once, then hands
 * them to a DeleteFilesTask that runs under the title Delete.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the selected files and directories from the working tree.
 */
final class DeleteAction extends SelectionCommand {
    DeleteAction(ProjectModel scope, TaskQueue taskQueue) {
        super(scope, taskQueue);
    }

    public void perform() {
        List paths = new ArrayList();
        boolean directories = false;
        for (Object o : scope.getSelectedItems()) {
            Item item = (Item) o;
            // a working tree itself is not deleted
            if (!SelectedFiles.path(item).isRoot() && SelectedFiles.toFile(item).exists()) {
                // Only non-root items whose file still exists on disk reach this point.
                paths.add(SelectedFiles.toEntry(item));
                // A single directory in the selection switches the question to "directories", and
                // the flag is passed on to the task.
                directories |= item instanceof DirectoryNode;
            }
        }
        String title = "Delete";
        if (paths.isEmpty()) {
            MessageDialogs.showInfo(title, "No files found which could be deleted.", null, getContext());
            return;
        }
        if (!MessageDialogs.confirm(title, "Do you want to delete the selected " + (directories ? "directories" : "files") + "?",
                "They will be deleted from the working tree; this can't be undone.", title, true, getContext())) {
            return;
        }
        run(new DeleteFilesTask(paths, directories), title);
    }
}
