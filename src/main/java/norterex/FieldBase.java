package norterex;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A text field of a form with its label, whose text the format turns into a value.
 */
public class FieldBase extends AbstractField {
    private final FieldFormat format;

    protected FieldBase(FieldLabel label, FieldFormat format) {
        super(label.getText());
        this.format = format;
    }

    protected JComponent createComponent() {
        JComponent field = format.createTextField();
        setFocusComponent(field);
        return field;
    }

    /**
     * The field with its label, for a form.
     */
    public FieldBase getField() {
        return this;
    }

    /**
     * Null for an empty field.
     */
    public Object getRawValue() {
        return format.toValue(((JTextField) getComponent()).getText());
    }

    public void setValue(Object value) {
        ((JTextField) getComponent()).setText(format.toText(value));
    }

    public String formatNumber(Integer number) {
        return format.toText(number);
    }
}
