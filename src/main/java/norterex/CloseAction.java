package norterex;

/**
 * Closes the project of the window; the window stays, showing no project.
 */
final class CloseAction extends AppAction {
    private final ProjectModel scope;
    private final ProjectWindow window;

    CloseAction(ProjectModel scope, ProjectWindow window) {
        this.scope = scope;
        this.window = window;
        scope.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && scope.isReady();
    }

    @Override
    public void perform() {
        window.openProject(null, false);
    }
}
