package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class BranchAddTagAction extends PendingAction {
    BranchAddTagAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
    }
}
