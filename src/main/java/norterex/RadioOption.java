/*
 * Wraps a Swing radio button as a checkable option. It either creates the button inside a
 * ButtonGroup with a state listener on its model, or wraps an existing button of a radio group
 * field together with the value it stands for. Static helpers enable or disable several options
 * and find the selected one. select does nothing while setSelectedGuarded runs, so any select call
 * made during that call leaves the button unchanged.
 */
package norterex;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

public class RadioOption extends AbstractCheckable {
    final JRadioButton button;
    private boolean suppressSelect;
    private Object value;
    private boolean allowed = true;

    /**
     * With true, every option is only enabled; with false, every option is disabled. Selection is
     * never changed here in either case.
     */
    public static void setAllEnabled(boolean enabled, RadioOption... option) {
        if (enabled) {
            for (RadioOption s : option) s.setEnabled(true);
        } else {
            // unselected options first, the selected ones last
            for (RadioOption s : option)
                if (!s.isSelected()) {
                    s.setEnabled(false);
                }

            for (RadioOption s : option) {
                if (s.isSelected()) {
                    s.setEnabled(false);
                }
            }
        }

    }

    /**
     * Returns the first selected option in argument order, or null when none is selected or no
     * options are given.
     */
    public static RadioOption findSelected(RadioOption... option) {
        for (RadioOption s : option) {
            if (s.isSelected())
                return s;
        }
        return null;
    }

    public RadioOption(String text, ButtonGroup group) {
        // Both arguments must be non-null; the listener is attached to the model before the button
        // joins the group.
        Preconditions.checkNotNull((Object) text);
        Preconditions.checkNotNull(group);
        button = new JRadioButton(text);
        button.getModel().addItemListener(new StateListener(this, text));
        group.add(button);
    }

    /**
     * A button of a radio group field, standing for the value; the field listens to it.
     */
    public RadioOption(JRadioButton button, Object value) {
        this.button = button;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Whether the field lets this button be enabled.
     */
    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void updateEnabled(boolean fieldEnabled) {
        // The button is enabled only when the field is enabled and setAllowed has not turned this
        // option off; allowed starts as true.
        button.setEnabled(allowed && fieldEnabled);
    }

    public JComponent getAccessory() {
        return null;
    }

    public JRadioButton getButton() {
        return button;
    }

    @Override
    protected void updateEnabled() {
        button.setEnabled(isEnabled());
    }

    public void addTo(MnemonicAssigner assigner) {
        assigner.addButton(button);
    }

    @Override
    protected void setSelectedGuarded() {
        suppressSelect = true;
        try {
            super.setSelectedGuarded();
        } finally {
            // Resetting in finally keeps select working even if the superclass call throws.
            suppressSelect = false;
        }

    }

    public boolean isSelected() {
        ButtonModel model = button.getModel();
        // For a toggle model in a group, the group's current selection decides; the cast holds
        // because ToggleButtonModel extends DefaultButtonModel.
        if (model instanceof JToggleButton.ToggleButtonModel) {
            ButtonGroup group = ((DefaultButtonModel) model).getGroup();
            if (group != null) {
                return group.getSelection() == model;
            }
        }
        // Without a group, or with another model type, the button's own selected state is used.
        return button.isSelected();
    }

    public void select() {
        if (suppressSelect) {
            return;
        } else {
            button.setSelected(true);
            return;
        }
    }
}
