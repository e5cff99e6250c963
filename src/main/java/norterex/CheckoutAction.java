package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class CheckoutAction extends PendingAction {
    CheckoutAction(ProjectModel scope, ActionFactory services, ActionFactory checkout, TaskQueue taskQueue) {
    }
}
