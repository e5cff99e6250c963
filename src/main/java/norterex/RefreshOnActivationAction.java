package norterex;

import javax.swing.Action;

/**
 * View > Refresh When Activated: whether the window reads its project's status again whenever it
 * is activated (ProjectWatcher). The choice is kept in the general settings.
 */
final class RefreshOnActivationAction extends AppAction {
    private final RepoConfig config;

    RefreshOnActivationAction(RepoConfig config, TaskContext context) {
        this.config = config;
    }

    @Override
    protected boolean isEnabled() {
        getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(config.getGeneral().isRefreshOnActivation()));
        return super.isEnabled();
    }

    @Override
    public void perform() {
        config.getGeneral().setRefreshOnActivation(!config.getGeneral().isRefreshOnActivation());
        update();
    }
}
