package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class StashApplyAction extends PendingAction {
    StashApplyAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
    }
}
