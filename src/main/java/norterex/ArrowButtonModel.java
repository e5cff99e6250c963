package norterex;

import javax.swing.DefaultButtonModel;

/**
 * Model of a ComboBoxArrowButton: like Metal's combo box button, it stays armed while pressed.
 */
final class ArrowButtonModel extends DefaultButtonModel {
    final ComboBoxArrowButton owner;

    ArrowButtonModel(ComboBoxArrowButton owner) {
        this.owner = owner;
    }

    public void setArmed(boolean armed) {
        super.setArmed(isPressed() ? true : armed);
    }
}
