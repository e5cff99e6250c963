/*
 * Keeps the application and window contexts given at construction and, when performed, hands both
 * to PreferencesController.show; the constructor also sets the action's shown name.
 */
package norterex;

/**
 * Project > Preferences: the preferences dialog, on the window's context.
 */
final class SettingsAction extends AppAction {
    private final AppContext appContext;
    private final TaskContext context;

    SettingsAction(AppContext appContext, TaskContext context) {
        this.appContext = appContext;
        this.context = context;
        setName("Preferences...");
    }

    public void perform() {
        PreferencesController.show(context, appContext, false);
    }
}
