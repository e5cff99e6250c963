package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class SyncAction extends PendingAction {
    SyncAction(ProjectModel scope, ActionFactory services, TaskQueue taskQueue, SvnRegistry handles) {
    }
}
