package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class CloneAction extends PendingAction {
    CloneAction(ProjectModel scope, DirectoryTree tree, ProjectWindow window, TaskManager tasks, ActionFactory services, TaskQueue taskQueue) {
    }
}
