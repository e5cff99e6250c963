package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class ShowChangesAction extends PendingAction {
    ShowChangesAction(ProjectModel scope, ChangesView changes, TaskQueue taskQueue) {
    }
}
