package norterex;

/**
 * Project > Customize: edits the file and the directory context menus; windows opened afterwards
 * show the change.
 */
final class CustomizeAction extends AppAction {
    private final CustomizeSettings settings;
    private final TaskContext context;

    CustomizeAction(CustomizeSettings settings, TaskContext context) {
        this.settings = settings;
        this.context = context;
    }

    public void perform() {
        if (MessageDialogs.showDialog(new CustomizeDialog(settings.getUiSettings(), settings.getActions()), context)) {
            settings.getAppServices().flush();
        }
    }
}
