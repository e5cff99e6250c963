/*
 * Shows a description line above a labelled text field and registers the field with the dialog's
 * validation, with the dialog itself as validator, so validate decides whether the entered text is
 * accepted. Callers read the result through getEnteredName.
 */
package norterex;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a name; OK is enabled while the name is not blank.
 */
final class NameDialog extends DialogBase implements FieldValidator {
    private final String description;
    private final InputField field;

    NameDialog(Icon icon, String message, String description, String label, String okText) {
        super(okText, message);
        this.description = description;
        this.field = new InputField(label, new JTextField(24));
        setImage(icon);
        getButtons().setOkLabel(okText);
        getValidation().register(field, this);
    }

    protected JComponent createContent() {
        JPanel row = new JPanel(new BorderLayout(6, 0));
        row.add(field.getLabel(), BorderLayout.WEST);
        row.add(field.getComponent(), BorderLayout.CENTER);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(new JLabel(description), BorderLayout.NORTH);
        panel.add(row, BorderLayout.CENTER);
        return panel;
    }

    /**
     * The blank check runs on the raw text, while getEnteredName trims it. So " a " passes and is
     * returned as "a".
     */
    public void validate(InputField input) throws ValidationException {
        if (StringUtil.isBlank(input.getText())) {
            throw new ValidationException();
        }
    }

    public String getEnteredName() {
        return field.getText().trim();
    }
}
