/*
 * Forwards a radio option's selection to the option's setSelectedGuarded; toString gives the
 * option's text.
 */
package norterex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Tells a radio option's handlers that the option was chosen.
 */
final class StateListener implements ItemListener {
    private final RadioOption owner;
    private final String text;

    StateListener(RadioOption owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored; only becoming selected reaches the owner.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.setSelectedGuarded();
        }
    }

    public String toString() {
        return text;
    }
}
