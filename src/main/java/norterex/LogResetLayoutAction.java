package norterex;

/**
 * Puts the windows of the log window back where they start.
 */
final class LogResetLayoutAction extends Action2 {
    private final LogViewLayout layout;

    LogResetLayoutAction(LogViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void perform() {
        layout.reset();
    }
}
