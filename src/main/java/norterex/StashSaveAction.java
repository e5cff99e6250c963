package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class StashSaveAction extends PendingAction {
    StashSaveAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
    }
}
