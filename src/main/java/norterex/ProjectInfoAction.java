/*
 * Shows an information dialog with the open project's name and the absolute path of each working
 * tree, one per line, or a notice when no project is open.
 */
package norterex;

import java.io.File;

/**
 * Tells the open project's name and working trees.
 */
final class ProjectInfoAction extends AppAction {
    private final ProjectWindow window;

    ProjectInfoAction(ProjectWindow window) {
        this.window = window;
    }

    @Override
    public void perform() {
        Project project = window.getProject();
        if (project == null) {
            MessageDialogs.showInfo("Project Info", "No project is open.", null, window.getTaskContext());
            return;
        }
        StringBuilder trees = new StringBuilder();
        // Each path ends in a newline, so trees /a and /b give "Working trees:\n/a\n/b\n".
        for (File root : project.getRoot()) {
            trees.append(root.getAbsolutePath()).append('\n');
        }
        MessageDialogs.showInfo("Project Info", "Project '" + project.getName() + "'", "Working trees:\n" + trees, window.getTaskContext());
    }
}
