package norterex;

/**
 * Help > Check for New Version: asks the version server and shows its answer.
 */
final class CheckVersionAction extends AppAction {
    private final WindowContext window;
    private final TaskContext context;

    CheckVersionAction(WindowContext window, TaskContext context) {
        this.window = window;
        this.context = context;
        setDescription(VersionCheckTexts.getCheckDescription());
    }

    public void perform() {
        ApplicationCore.getInstance().updateCheck.check(true, window, context);
    }
}
