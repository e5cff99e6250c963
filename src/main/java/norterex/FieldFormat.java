package norterex;

import javax.swing.JTextField;

/**
 * How a field shows its value as text: the text field's width and justification. An empty text is
 * the value null; any other text is the value as typed.
 */
public class FieldFormat {
    private final int columns;
    private final Justification justification;

    public FieldFormat(int columns, Justification justification) {
        this.columns = columns;
        this.justification = justification;
    }

    JTextField createTextField() {
        JTextField field = new JTextField(columns);
        field.setHorizontalAlignment(justification.getAlignment());
        return field;
    }

    Object toValue(String text) {
        return StringUtil.nullIfEmpty(text.trim());
    }

    String toText(Object value) {
        return value == null ? "" : value.toString();
    }
}
