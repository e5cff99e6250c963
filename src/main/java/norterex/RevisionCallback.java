package norterex;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Opens the file or directory found for an entry.
 */
public final class RevisionCallback {
    private final RepositoryTaskAction action;
    private final RepositoryPath repository;

    public RevisionCallback(RepositoryTaskAction action, RepoEvent event, RepositoryPath repository, boolean fromRevision) {
        this.action = action;
        this.repository = repository;
    }

    void open(File file) {
        // A file goes to its configured file tool or the built-in editor, a directory to the
        // configured directory tool; the system's application is used otherwise.
        try {
            if (file.isFile()) {
                FileActions.create(action.taskRunner.getWindow()).openWorkingFile(repository);
                return;
            }
            Editor tool = Editor.find(action.taskRunner.getWindow().getAppServices().getConfig().getTools().getDirectoryTools(), file.getName());
            if (tool != null) {
                tool.open(file, null, null, action.context).run();
                return;
            }
        } catch (GitException e) {
            MessageDialogs.showError("Open", e.getMessage(), null, action.context);
            return;
        }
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
        MessageDialogs.showError("Open", "Could not open " + file + ".", problem, action.context);
    }
}
