package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class OpenWorkingTreeAction extends PendingAction {
    OpenWorkingTreeAction(ProjectModel scope, DirectoryTree tree, ProjectWindow window, TaskQueue taskQueue) {
    }
}
