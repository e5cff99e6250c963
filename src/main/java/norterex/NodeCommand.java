package norterex;

/**
 * A command bound to the event it runs on: enabled while it can process the event.
 */
abstract class NodeCommand extends AppAction {
    private final Event event;

    protected NodeCommand(Event event) {
        this.event = event;
    }

    protected abstract boolean canProcess(Event event);

    protected abstract void processEvent(Event event);

    protected boolean isEnabled() {
        return super.isEnabled() && canProcess(event);
    }

    public void perform() {
        processEvent(event);
    }
}
