package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class ConflictSolverAction extends PendingAction {
    ConflictSolverAction(ProjectModel scope, ProjectWindow window, TaskQueue taskQueue) {
    }
}
