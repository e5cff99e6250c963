package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class UnstageAction extends PendingAction {
    UnstageAction(ProjectModel scope, ActionFactory files, TaskQueue taskQueue) {
    }
}
