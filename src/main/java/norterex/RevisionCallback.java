package norterex;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Opens the file or directory found for an entry with the system's application for it.
 */
public final class RevisionCallback {
    private final RepositoryTaskAction action;

    public RevisionCallback(RepositoryTaskAction action, RepoEvent event, Repository2 repository, boolean fromRevision) {
        this.action = action;
    }

    void open(File file) {
        String problem = "The system offers no application to open files with.";
        if (HeadlessCheck.canUseDesktop()) {
            try {
                Desktop.getDesktop().open(file);
                return;
            }
            catch (IOException e) {
                problem = e.getMessage();
            }
        }
        SelectionFilter.showError("Open", "Could not open " + file + ".", problem, action.context);
    }
}
