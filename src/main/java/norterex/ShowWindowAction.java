package norterex;

/**
 * Brings a window of the log window to front.
 */
final class ShowWindowAction extends AppAction {
    private final String window;
    private final LogViewLayout layout;

    ShowWindowAction(String window, LogViewLayout layout) {
        this.window = window;
        this.layout = layout;
    }

    @Override
    public void perform() {
        layout.show(window);
    }
}
