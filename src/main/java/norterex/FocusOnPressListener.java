/*
 * Mouse listener that asks the given component for focus within its window whenever a mouse button
 * is pressed where the listener is attached.
 */
package norterex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Listener for focusing a component on mouse pressed.
 */
final class FocusOnPressListener extends MouseAdapter {
    final JComponent component;

    FocusOnPressListener(JComponent component) {
        this.component = component;
    }

    public void mousePressed(MouseEvent e) {
        component.requestFocusInWindow();
    }

}
