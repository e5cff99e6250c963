package norterex;

import javax.swing.Action;

/**
 * Window > Output Beside Changes: shows the output and changes panels side by side, or the one
 * above the other.
 */
final class LayoutAction extends AppAction {
    private final PanelLayout layout;

    LayoutAction(PanelLayout layout, TaskContext context) {
        this.layout = layout;
    }

    @Override
    protected boolean isEnabled() {
        getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(layout.isSideBySide()));
        return super.isEnabled();
    }

    @Override
    public void perform() {
        layout.setSideBySide(!layout.isSideBySide());
        update();
    }
}
