package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class CreateAction extends PendingAction {
    CreateAction(ProjectModel scope, SelectionTracker tracker, WindowContext context, TaskQueue taskQueue) {
    }
}
