package norterex;

/**
 * A command on the selection of the project window; it runs its git work through the window's
 * environment.
 */
public abstract class RepositoryAction extends AppAction {
    protected final RepositorySelection model;
    protected final TaskQueue environment;

    protected RepositoryAction(RepositorySelection model, TaskQueue environment) {
        this.model = model;
        this.environment = environment;
    }

    protected abstract void onRequest(ActionModel model);

    protected abstract boolean accepts(ActionModel model);

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && accepts(model);
    }

    @Override
    public void perform() {
        onRequest(model);
    }
}
