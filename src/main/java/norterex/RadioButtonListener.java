/*
 * Registered on one radio button, it passes that button to its RadioGroupField each time the
 * button fires an action, so the field updates its selection.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes a clicked button's value into its radio group field.
 */
final class RadioButtonListener implements ActionListener {
    private final RadioGroupField field;
    private final javax.swing.JRadioButton button;

    RadioButtonListener(RadioGroupField field, javax.swing.JRadioButton button) {
        this.field = field;
        this.button = button;
    }

    public void actionPerformed(ActionEvent e) {
        field.updateSelection(button);
    }
}
