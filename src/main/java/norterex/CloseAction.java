package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class CloseAction extends PendingAction {
    CloseAction(ProjectModel scope, ProjectWindow window) {
    }
}
