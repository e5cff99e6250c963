package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class RebaseAction extends PendingAction {
    RebaseAction(ProjectModel scope, ActionFactory a, ActionFactory b, ActionFactory c, ActionFactory checkout, TaskQueue taskQueue) {
    }
}
