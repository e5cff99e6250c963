package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class SubmoduleUnregisterAction extends PendingAction {
    SubmoduleUnregisterAction(ProjectModel scope, TaskQueue taskQueue) {
    }
}
