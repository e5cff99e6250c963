package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class StageAction extends PendingAction {
    StageAction(ProjectModel scope, ActionFactory files, TaskQueue taskQueue) {
    }
}
