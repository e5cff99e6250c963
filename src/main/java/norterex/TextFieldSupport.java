package norterex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Helpers for text fields.
 */
final class TextFieldSupport {
    /**
     * Selects the whole text when the field gets the focus from the keyboard.
     */
    private static final FocusListener selectOnFocus = new FocusAdapter() {
        public void focusGained(FocusEvent e) {
            if (!e.isTemporary() && e.getCause() == FocusEvent.Cause.TRAVERSAL_FORWARD) {
                selectAll((JTextField) e.getComponent());
            }
        }
    };

    private TextFieldSupport() {
    }

    static FocusListener focusListener() {
        return selectOnFocus;
    }

    /**
     * Sets the text, null as empty, with the caret at its end.
     */
    static void setText(String text, JTextField field) {
        field.setText(text != null ? text : "");
        field.setCaretPosition(field.getDocument().getLength());
    }

    /**
     * The field selects its whole text when it gets the focus from the keyboard.
     */
    static void install(JTextField field) {
        field.addFocusListener(selectOnFocus);
    }

    static void selectAll(JTextField field) {
        field.selectAll();
    }
}
