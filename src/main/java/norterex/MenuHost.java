package norterex;

import javax.swing.JComponent;

/**
 * A part of a window in which the menu bar's key strokes work.
 */
final class MenuHost implements ActionTarget {
    private final JComponent component;

    MenuHost(JComponent component) {
        this.component = component;
    }

    public JComponent getComponent() {
        return component;
    }
}
