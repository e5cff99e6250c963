package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class SubmoduleSyncAction extends PendingAction {
    SubmoduleSyncAction(ProjectModel scope, TaskQueue taskQueue, RepoConfig config) {
    }
}
