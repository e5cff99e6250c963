/*
 * Toggles one column component's visibility, and before each enabled check copies that visibility
 * into the action's selected state.
 */
package norterex;

import java.awt.Component;

import javax.swing.Action;

/**
 * Shows or hides one of the window's columns (directories, files).
 */
final class WindowAction extends AppAction {
    private final Component column;
    private final PanelLayout layout;

    WindowAction(Component column, PanelLayout layout) {
        this.column = column;
        this.layout = layout;
    }

    @Override
    protected boolean isEnabled() {
        getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(column.isVisible()));
        return super.isEnabled();
    }

    @Override
    public void perform() {
        column.setVisible(!column.isVisible());
        // Revalidating the parent makes it lay out its children again with or without the column.
        column.getParent().revalidate();
        update();
    }
}
