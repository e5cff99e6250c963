/*
 * Shows the Project Manager over a new tree view, which is registered as a project listener only
 * while the dialog is open. It then flushes the app services and, when the dialog returns true,
 * opens the project that is selected there.
 */
package norterex;

/**
 * Shows the Project Manager and opens the project chosen there; the list is saved afterwards.
 */
final class ProjectManagerAction extends AppAction {
    private final ProjectManager projects;
    private final ProjectWindow window;

    ProjectManagerAction(ProjectManager projects, ProjectWindow window) {
        this.projects = projects;
        this.window = window;
    }

    @Override
    public void perform() {
        ProjectTreeView view = new ProjectTreeView(projects);
        ProjectManagerDialog dialog = new ProjectManagerDialog(view, projects, window.getTaskContext());
        projects.addListener(view);
        boolean open;
        try {
            open = MessageDialogs.showDialog(dialog, window.getTaskContext());
        } finally {
            projects.removeListener(view);
        }
        window.getAppServices().flush();
        if (open) {
            window.open(dialog.getSelectedProject(), true, true);
        }
    }
}
