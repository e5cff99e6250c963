package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The field checks of a dialog: OK is enabled only while every registered field passes its
 * validator. Fields are checked when registered and on every change.
 */
public final class Validation implements DocumentListener {
    private final DialogButtons buttons;
    private final List fields = new ArrayList();
    private final List validators = new ArrayList();

    Validation(DialogButtons buttons) {
        this.buttons = buttons;
    }

    public void register(InputField field, FieldValidator validator) {
        fields.add(field);
        validators.add(validator);
        field.getComponent().getDocument().addDocumentListener(this);
        validate();
    }

    private void validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            try {
                ((FieldValidator) validators.get(i)).validate((InputField) fields.get(i));
            }
            catch (ValidationException e) {
                valid = false;
            }
        }
        buttons.setOkEnabled(valid);
    }

    public void insertUpdate(DocumentEvent e) {
        validate();
    }

    public void removeUpdate(DocumentEvent e) {
        validate();
    }

    public void changedUpdate(DocumentEvent e) {
        validate();
    }
}
