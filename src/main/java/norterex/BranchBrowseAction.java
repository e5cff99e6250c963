package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class BranchBrowseAction extends PendingAction {
    BranchBrowseAction(ProjectModel scope, ActionFactory branches, ActionFactory browse, TaskQueue taskQueue) {
    }
}
