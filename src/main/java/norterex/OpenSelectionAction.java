package norterex;

/**
 * What a double click or Enter in the file table does: opens the selected files.
 */
final class OpenSelectionAction extends Action2 {
    private final Action2 openAction;

    OpenSelectionAction(ProjectModel model, Action2 openAction, Action2 openExternalAction, ActionFactory actions,
            ChangeProtection changeProtection, TaskQueue taskQueue) {
        this.openAction = openAction;
    }

    @Override
    public void perform() {
        openAction.update();
        if (openAction.getAction().isEnabled()) {
            openAction.perform();
        }
    }
}
