package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class RevealInFinderAction extends PendingAction {
    RevealInFinderAction(ProjectModel scope, TaskContext context) {
    }
}
