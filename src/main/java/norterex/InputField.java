package norterex;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * A text field of a dialog.
 */
public final class InputField {
    private final JTextComponent component;
    private JLabel label;

    public InputField(JTextComponent component) {
        this.component = component;
    }

    /**
     * A field shown with its label, e.g. "Tag:" for "Tag".
     */
    public InputField(String label, JTextComponent component) {
        this(component);
        this.label = new JLabel(label + ":");
        this.label.setLabelFor(component);
    }

    /**
     * A single-line field with its label.
     */
    public InputField(String label) {
        this(label, new JTextField(24));
    }

    public void addTo(MnemonicAssigner assigner) {
        if (label != null) {
            assigner.addLabel(label);
        }
    }

    /**
     * Null shows as empty.
     */
    public void setText(String text) {
        component.setText(text != null ? text : "");
    }

    public void setEnabled(boolean enabled) {
        component.setEnabled(enabled);
        if (label != null) {
            label.setEnabled(enabled);
        }
    }

    public void setEditable(boolean editable) {
        component.setEditable(editable);
    }

    /**
     * Null for a field without label.
     */
    public JLabel getLabel() {
        return label;
    }

    public JTextComponent getComponent() {
        return component;
    }

    public String getText() {
        return component.getText();
    }
}
