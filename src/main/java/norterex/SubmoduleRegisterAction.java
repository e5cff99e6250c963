package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class SubmoduleRegisterAction extends PendingAction {
    SubmoduleRegisterAction(ProjectModel scope, TaskQueue taskQueue, ActionFactory services, CommitController controller, TaskManager tasks) {
    }
}
