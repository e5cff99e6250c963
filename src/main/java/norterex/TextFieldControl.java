package norterex;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A text field of a form whose value is its trimmed text.
 */
final class TextFieldControl implements UiComponent {
    private final JTextField field;

    TextFieldControl(JTextField field) {
        this.field = field;
    }

    public JComponent getComponent() {
        return field;
    }

    /**
     * Null when the field holds only blanks.
     */
    public String getValue() {
        return StringUtil.nullIfEmpty(field.getText().trim());
    }

    public void setValue(String value) {
        TextFieldSupport.setText(value, field);
    }

    public boolean isEnabled() {
        return field.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        field.setEnabled(enabled);
    }

    /**
     * The field has no label of its own; the control that names it takes the mnemonic.
     */
    public void addTo(MnemonicAssigner assigner) {
    }
}
