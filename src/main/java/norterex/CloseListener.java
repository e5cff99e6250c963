/*
 * Hides the owning AcceleratorPage's acceleratorField each time the action fires; it keeps no
 * state beyond that page reference.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
    final AcceleratorPage owner;

    CloseListener(AcceleratorPage owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.acceleratorField.setVisible(false);
    }
}
