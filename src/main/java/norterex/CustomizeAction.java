package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class CustomizeAction extends PendingAction {
    CustomizeAction(Pair3 settings, TaskContext context) {
    }
}
