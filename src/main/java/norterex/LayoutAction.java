package norterex;

/**
 * Registered by the project window; its work comes with its area's issue.
 */
final class LayoutAction extends PendingAction {
    LayoutAction(PanelLayout layout, TaskContext context) {
    }
}
