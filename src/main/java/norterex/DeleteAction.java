package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class DeleteAction extends PendingAction {
    DeleteAction(ProjectModel scope, TaskQueue taskQueue) {
    }
}
