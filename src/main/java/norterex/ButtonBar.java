/*
 * Builds a right-aligned row of buttons, one per action, with primary buttons kept ahead of the
 * rest.
 */
package norterex;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The buttons of a message dialog, on its right side.
 */
final class ButtonBar {
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
    private int primaryCount;

    JButton add(AppAction action, ButtonRole role) {
        JButton button = new JButton(action.getAction());
        // Primary buttons go to the front in the order added, other roles to the end: adding
        // Other, then primary A and B, gives A, B, Other.
        panel.add(button, role == ButtonRole.PRIMARY ? primaryCount++ : -1);
        return button;
    }

    JComponent getComponent() {
        return panel;
    }
}
