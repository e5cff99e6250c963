/*
 * Opens a two-file compare from a project window's selection. It is enabled for one or two
 * selected files, provided nothing but files is selected. With one file, the user picks the second
 * file; if nothing is picked, the action stops. Each file becomes a compare input labelled with
 * its path, using the file itself as its source, with one working-tree revision.
 */
package norterex;

import java.io.File;
import java.util.List;

/**
 * Compares the two selected files, or the one selected with a file the user chooses; both sides
 * can be edited and saved.
 */
final class Compare2FilesAction extends SelectionCommand {
    private final ProjectWindow window;

    Compare2FilesAction(ProjectModel scope, ProjectWindow window, ActionFactory services, TaskQueue taskQueue) {
        super(scope, taskQueue);
        this.window = window;
    }

    @Override
    protected boolean isEnabled() {
        int count = scope.getSelectionState().getFiles().size();
        // Requiring the file count to equal the count of all selected items rules out selections
        // that mix files with other items.
        return super.isEnabled() && (count == 1 || count == 2) && count == scope.getSelectedItems().size();
    }

    public void perform() {
        List files = scope.getSelectionState().getFiles();
        File a = SelectedFiles.toFile((FileItem) files.get(0));
        File b;
        if (files.size() == 2) {
            b = SelectedFiles.toFile((FileItem) files.get(1));
        }
        else {
            b = new ReadOnlyCommand(null, null, null, "Choose the file to compare " + a.getName() + " with.").choose(a, getContext());
            if (b == null) {
                return;
            }
        }
        // The compare is titled with the first file's name.
        FileActions.create(window).compareFiles(input(a), input(b), a.getName());
    }

    private static CompareInput input(File file) {
        Revision revision = new Revision(null, "Working Tree");
        return new CompareInput(file, file.getPath(), new FileSources(new FileOutputSource(file), revision, revision), revision,
                new BinaryContent(file), null);
    }
}
