package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * The checked fields of a dialog: OK is enabled only while every field passes its validator, and
 * the message of the first that does not is shown. Fields are checked when added and on every
 * change.
 */
final class FormPanel implements UiComponentHandler {
    private final DialogButtons buttons;
    private final JLabel message = new JLabel(" ");
    private final List fields = new ArrayList();
    private final List validators = new ArrayList();

    FormPanel(DialogButtons buttons) {
        this.buttons = buttons;
    }

    public void add(AbstractCheckable field, Validator validator) {
        fields.add(field);
        validators.add(validator);
        field.addHandler(this);
        handle(field);
    }

    /**
     * Shows the message of a field that fails.
     */
    JLabel getMessage() {
        return message;
    }

    public void handle(UiComponent component) {
        String error = null;
        for (int i = 0; i < fields.size() && error == null; i++) {
            try {
                ((Validator) validators.get(i)).validate((AbstractCheckable) fields.get(i));
            }
            catch (ValidationException e) {
                error = e.getMessage() != null ? e.getMessage() : "";
            }
        }
        message.setText(error != null ? error : " ");
        buttons.setOkEnabled(error == null);
    }
}
