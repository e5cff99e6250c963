package norterex;

/**
 * A button of a message dialog that closes it with its result.
 */
final class DismissAction extends AppAction {
    private final MessageDialogPanel panel;
    private final int result;

    DismissAction(MessageDialogPanel panel, String label, int result) {
        this.panel = panel;
        this.result = result;
        setName(label);
    }

    public void perform() {
        panel.close(result);
    }
}
