package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class IgnoreAction extends PendingAction {
    IgnoreAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
    }
}
