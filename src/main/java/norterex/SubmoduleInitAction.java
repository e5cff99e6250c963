package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class SubmoduleInitAction extends PendingAction {
    SubmoduleInitAction(ProjectModel scope, TaskQueue taskQueue, RepoConfig config) {
    }
}
