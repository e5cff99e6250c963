package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class MergeAction extends PendingAction {
    MergeAction(ProjectModel scope, ActionFactory a, ActionFactory b, TaskQueue taskQueue) {
    }
}
