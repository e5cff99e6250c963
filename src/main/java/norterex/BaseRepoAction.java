package norterex;

/**
 * A command of the project window that starts a task when it applies to the window's state.
 */
public abstract class BaseRepoAction extends AppAction {
    protected final RepoEvent event;
    protected final TaskQueue taskRunner;

    protected BaseRepoAction(RepoEvent event, TaskQueue taskRunner) {
        this.event = event;
        this.taskRunner = taskRunner;
    }

    protected abstract void startTask(Event event);

    protected abstract boolean isApplicable(Event event);

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && isApplicable(event);
    }

    @Override
    public void perform() {
        startTask(event);
    }
}
