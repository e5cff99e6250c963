/*
 * Offers the refresh command only while the scope holds a project and hands the work to the
 * ProjectRefresher. The constructor registers the action with its scope.
 */
package norterex;

/**
 * Reads the status of the open project again.
 */
final class RefreshAction extends AppAction {
    private final ProjectModel scope;
    private final ProjectRefresher refresher;

    RefreshAction(ProjectModel scope, ProjectRefresher refresher) {
        this.scope = scope;
        this.refresher = refresher;
        scope.addAction(this);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && scope.getProject() != null;
    }

    @Override
    public void perform() {
        refresher.refresh();
    }
}
