package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class BranchAddAction extends PendingAction {
    BranchAddAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
    }
}
