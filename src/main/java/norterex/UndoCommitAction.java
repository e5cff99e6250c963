package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class UndoCommitAction extends PendingAction {
    UndoCommitAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue) {
    }
}
