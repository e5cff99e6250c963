package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class StashDropAction extends PendingAction {
    StashDropAction(ProjectModel scope, TaskQueue taskQueue) {
    }
}
