package norterex;

/**
 * Shows every panel again in its first place.
 */
final class ResetLayoutAction extends AppAction {
    private final PanelLayout layout;

    ResetLayoutAction(PanelLayout layout) {
        this.layout = layout;
    }

    @Override
    public void perform() {
        layout.resetLayout();
    }
}
