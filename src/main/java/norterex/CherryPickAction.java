package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class CherryPickAction extends PendingAction {
    CherryPickAction(ProjectModel scope, ActionFactory a, ActionFactory b, ActionFactory c, TaskQueue taskQueue) {
    }
}
