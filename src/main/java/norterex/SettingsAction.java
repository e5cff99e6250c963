package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class SettingsAction extends PendingAction {
    SettingsAction(AppContext appContext) {
    }
}
