package norterex;

/**
 * A command on the selection of a log window: enabled while it accepts the selection, run on it.
 */
abstract class LogSelectionAction extends AppAction {
    private final EventSource source;

    protected LogSelectionAction(EventSource source) {
        this.source = source;
    }

    protected abstract void onEvent(Event event);

    protected abstract boolean accepts(Event event);

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && accepts(source);
    }

    @Override
    public void perform() {
        onEvent(source);
    }
}
