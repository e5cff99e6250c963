package norterex;

/**
 * What a double click or Enter in the file table does: opens the selected files.
 */
final class OpenSelectionAction extends AppAction {
    private final AppAction openAction;

    OpenSelectionAction(ProjectModel model, AppAction openAction, AppAction openExternalAction, ActionFactory actions,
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
