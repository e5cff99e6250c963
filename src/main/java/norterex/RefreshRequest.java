package norterex;

/**
 * A request to refresh a panel.
 */
class RefreshRequest {
    final BasePanel panel;

    RefreshRequest(BasePanel panel) {
        this.panel = panel;
    }
}
