/*
 * Turns the button model's rollover flag on when the mouse enters the event source and off when it
 * leaves. The source must therefore be an AbstractButton, or the cast fails.
 */
package norterex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * Listener for setting rollover state.
 */
class RolloverMouseListener extends MouseAdapter {
    final RolloverButtonHost owner;

    RolloverMouseListener(RolloverButtonHost owner) {
        this.owner = owner;
    }

    public void mouseEntered(MouseEvent e) {
        ((AbstractButton) e.getSource()).getModel().setRollover(true);
    }

    public void mouseExited(MouseEvent e) {
        ((AbstractButton) e.getSource()).getModel().setRollover(false);
    }

}
