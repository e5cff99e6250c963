package norterex;

/**
 * A command of the project window that asks the window's state whether it can run.
 */
public abstract class AbstractCommand extends AppAction {
    protected final CommandContext context;
    protected final TaskQueue environment;

    protected AbstractCommand(CommandContext context, TaskQueue environment) {
        this.context = context;
        this.environment = environment;
    }

    /**
     * Runs only when the window's state is ready.
     */
    protected boolean canFetch(Event e) {
        return ((CommandContext) e).isReady();
    }

    protected abstract void perform(Event e);

    /**
     * One working tree is selected.
     */
    protected boolean isEnabled(Event e) {
        return ((CommandContext) e).getWorkingTrees().size() == 1;
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && isEnabled(context);
    }

    @Override
    public void perform() {
        if (canFetch(context)) {
            perform(context);
        }
    }
}
