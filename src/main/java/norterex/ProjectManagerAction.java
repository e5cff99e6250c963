package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class ProjectManagerAction extends PendingAction {
    ProjectManagerAction(DirectoryTree tree, ProjectManager projects, ProjectWindow window) {
    }
}
