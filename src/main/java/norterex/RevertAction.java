package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class RevertAction extends PendingAction {
    RevertAction(ProjectModel scope, ActionFactory a, ActionFactory b, ActionFactory files, ChangeProtection protection, TaskQueue taskQueue) {
    }
}
