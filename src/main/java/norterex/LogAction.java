/*
 * Opens a log window for the work tree of the first selected item, or for the project's first root
 * directory when nothing is selected. The enabled check requires a ready scope and a non-empty
 * project root. perform builds a RepositoryContextFactory from the project window's value and
 * repository handles, then opens a LogFrame on that work tree's root path.
 */
package norterex;

import java.io.File;
import java.util.List;

/**
 * Log: opens the log window of the repository of the selected item, or of the project's first
 * working tree.
 */
final class LogAction extends AppAction {
    private final ProjectModel scope;
    private final TaskQueue taskQueue;

    LogAction(ProjectModel scope, ChangeProtection protection, TaskQueue taskQueue) {
        this.scope = scope;
        this.taskQueue = taskQueue;
        scope.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        // When nothing is selected, perform reads the first root directory, so the root must not
        // be empty.
        return super.isEnabled() && scope.isReady() && scope.getProject().getRoot().size() > 0;
    }

    @Override
    public void perform() {
        Project project = scope.getProject();
        List items = scope.getSelectedItems();
        // With several items selected, only the first item's work tree is used.
        File workTree = items.isEmpty() ? (File) project.getRoot().getDirectories().get(0) : SelectedFiles.workTree((Item) items.get(0));
        ProjectWindow window = taskQueue.getWindow();
        AppServices services = window.getAppServices();
        RepositoryContextFactory checkouts = new RepositoryContextFactory(window.getValue(), window.windowContext.getRepositoryHandles());
        // The frame is titled with the work tree's directory name and shows the log from the root
        // path FileNode.ROOT.
        new LogFrame(window.getRegistry(), workTree.getName(), new RepositoryPath(new WorkTreeRoot(workTree), FileNode.ROOT), checkouts,
                project.getConfig().getLogSettings(), services).open();
    }
}
