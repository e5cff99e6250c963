package norterex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows on the status line how many files or directories are selected.
 */
final class SelectionCountListener implements ChangeListener {
    private final ProjectModel model;
    private final ProgressIndicator statusLine;

    SelectionCountListener(ProjectModel model, ProgressIndicator statusLine) {
        this.model = model;
        this.statusLine = statusLine;
    }

    public void stateChanged(ChangeEvent e) {
        int dirs = 0;
        int files = 0;
        // the selection is either of the file table or of the directory tree
        for (Object item : model.getSelectedItems()) {
            if (item instanceof FileItem) {
                files++;
            } else {
                dirs++;
            }
        }
        statusLine.setFileCount(dirs, files);
    }
}
