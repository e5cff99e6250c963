package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class RemoveAction extends PendingAction {
    RemoveAction(ProjectModel scope, ActionFactory services, ActionFactory files, TaskQueue taskQueue) {
    }
}
