package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class LogAction extends PendingAction {
    LogAction(ProjectModel scope, ChangeProtection protection, TaskQueue taskQueue) {
    }
}
