package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class AdminCleanupAction extends PendingAction {
    AdminCleanupAction(ProjectModel scope, TaskContext context, TaskQueue taskQueue) {
    }
}
