package norterex;

/**
 * The projects as a window opens them: the list, and the window that shows a project.
 */
final class RepositoryStore {
    private final ProjectWindow window;

    RepositoryStore(ProjectWindow window) {
        this.window = window;
    }

    public ProjectManager getProjectList() {
        return window.getAppServices().getProjectManager();
    }

    /**
     * The store of the window that shows the project; this one when no window does.
     */
    public RepositoryStore forProject(Project project) {
        KeyedPointer shown = window.windowContext.getWindowManager().getRegistry().findWindow(project);
        return shown != null ? new RepositoryStore((ProjectWindow) shown.getWindow()) : this;
    }

    public TaskQueue getExecutor() {
        return window.getViewHost();
    }

    /**
     * The window shows the project again when it shows it already, so its working trees are
     * current; else the project opens where the preferences say.
     */
    public void show(Project project) {
        if (window.getProject() == project) {
            window.openProject(project, true);
            window.toFront();
        } else {
            window.open(project, true, true);
        }
    }
}
