package norterex;

/**
 * OK of the dialog is enabled while a working tree is chosen.
 */
final class WorkingTreeSelectionHandler implements UiComponentHandler {
    private final WorkingTreeSelectionDialog dialog;

    WorkingTreeSelectionHandler(WorkingTreeSelectionDialog dialog) {
        this.dialog = dialog;
    }

    public void handle(UiComponent component) {
        dialog.getButtons().setOkEnabled(dialog.getSelectedTree() != null);
    }
}
