package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class Compare2FilesAction extends PendingAction {
    Compare2FilesAction(ProjectModel scope, ProjectWindow window, ActionFactory services, TaskQueue taskQueue) {
    }
}
