package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class StageLinesAction extends PendingAction {
    StageLinesAction(ProjectModel scope, SelectionTracker tracker, TaskQueue taskQueue) {
    }
}
