package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class SubmoduleResetAction extends PendingAction {
    SubmoduleResetAction(ProjectModel scope, TaskQueue taskQueue) {
    }
}
