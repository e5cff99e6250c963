package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class BranchSwitchAction extends PendingAction {
    BranchSwitchAction(ProjectModel scope, ActionFactory branches, ActionFactory rebase, TaskQueue taskQueue) {
    }
}
