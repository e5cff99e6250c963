package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class RemoveWorkingTreeAction extends PendingAction {
    RemoveWorkingTreeAction(ProjectModel scope, SelectionTracker tracker, TaskQueue taskQueue) {
    }
}
