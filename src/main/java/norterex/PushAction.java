package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class PushAction extends PendingAction {
    PushAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
    }
}
