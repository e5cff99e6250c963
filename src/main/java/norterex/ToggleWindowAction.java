/*
 * Flips a named panel of the window between shown and hidden, and keeps the action's selected
 * state in step with that panel's visibility whenever enabling is checked.
 */
package norterex;

import javax.swing.Action;

/**
 * Shows or hides a named panel of the window.
 */
final class ToggleWindowAction extends AppAction {
    private final String name;
    private final PanelLayout layout;

    ToggleWindowAction(String name, PanelLayout layout) {
        this.name = name;
        this.layout = layout;
    }

    @Override
    protected boolean isEnabled() {
        // Toggle buttons and check-box menu items show SELECTED_KEY as their check mark.
        getAction().putValue(Action.SELECTED_KEY, Boolean.valueOf(layout.isVisible(name)));
        return super.isEnabled();
    }

    @Override
    public void perform() {
        layout.setVisible(name, !layout.isVisible(name));
        update();
    }
}
