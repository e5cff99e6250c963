package norterex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Tells a check box setting's handlers that the box was checked or unchecked.
 */
final class CheckBoxItemListener implements ItemListener {
    private final CheckBoxSetting owner;

    CheckBoxItemListener(CheckBoxSetting owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        owner.setSelectedGuarded();
    }
}
