package norterex;

import javax.swing.JTextField;

/**
 * The kinds of text fields of the program's forms.
 */
final class TextFieldStyles {
    private TextFieldStyles() {
    }

    /**
     * A field for one line of text; its text is selected when the keyboard moves into it.
     */
    public static JTextField plain() {
        JTextField field = new JTextField(20);
        field.addFocusListener(TextFieldSupport.focusListener());
        return field;
    }
}
