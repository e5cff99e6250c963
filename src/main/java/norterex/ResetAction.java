package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class ResetAction extends PendingAction {
    ResetAction(ProjectModel scope, ActionFactory a, ActionFactory b, TaskQueue taskQueue) {
    }
}
