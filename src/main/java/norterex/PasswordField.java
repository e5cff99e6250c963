package norterex;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * A field for what git asks for: a password, hidden, or a user name.
 */
final class PasswordField extends AbstractField {
    private final JTextField field;

    PasswordField(String label, boolean secret) {
        super(label);
        field = secret ? new JPasswordField(24) : new JTextField(24);
    }

    protected JComponent createComponent() {
        setFocusComponent(field);
        return field;
    }

    String getPassword() {
        return field.getText();
    }
}
