package norterex;

/**
 * Puts the windows of the log window back where they start.
 */
final class LogResetLayoutAction extends AppAction {
    private final LogViewLayout layout;

    LogResetLayoutAction(LogViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void perform() {
        layout.reset();
    }
}
