/*
 * Collects the model's selected FileItems as Files and hands each one to java.awt.Desktop. The
 * plain variant uses the desktop's edit action where the platform supports it and otherwise falls
 * back to open. The external variant always calls open. files() is rebuilt on every call, so
 * enabling and perform each read the current selection.
 */
package norterex;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Opens the selected files with the system's application: for editing, or to view them.
 */
final class OpenFileAction extends AppAction {
    private final ProjectModel model;
    private final boolean external;
    private final TaskContext context;

    OpenFileAction(ProjectModel model, boolean external, TaskContext context) {
        this.model = model;
        this.external = external;
        this.context = context;
        setName(external ? "Open with System Application" : "Open");
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && !files().isEmpty() && HeadlessCheck.canUseDesktop();
    }

    @Override
    public void perform() {
        for (Object file : files()) {
            try {
                // Edit support is checked inside the loop. An IOException on one file is reported,
                // and the loop carries on with the next file.
                if (!external && Desktop.getDesktop().isSupported(Desktop.Action.EDIT)) {
                    Desktop.getDesktop().edit((File) file);
                }
                else {
                    Desktop.getDesktop().open((File) file);
                }
            }
            catch (IOException e) {
                MessageDialogs.showError("Open", "Could not open " + file + ".", e.getMessage(), context);
            }
        }
    }

    /**
     * Items that are not FileItems are skipped. An empty result disables the action.
     */
    private java.util.List files() {
        java.util.List files = new java.util.ArrayList();
        for (Object item : model.getSelectedItems()) {
            if (item instanceof FileItem) {
                files.add(SelectedFiles.toFile((FileItem) item));
            }
        }
        return files;
    }
}
