package norterex;

/**
 * A command of the project window that asks the window's state whether it can run.
 */
public abstract class AbstractCommand extends Action2 {
    protected final CommandContext context;
    protected final TaskQueue environment;

    protected AbstractCommand(CommandContext context, TaskQueue environment) {
        this.context = context;
        this.environment = environment;
    }

    protected abstract boolean canFetch(Event e);

    protected abstract void perform(Event e);

    protected abstract boolean isEnabled(Event e);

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
