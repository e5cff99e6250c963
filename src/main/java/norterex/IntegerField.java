/*
 * Form field holding an optional integer with optional inclusive bounds. The factories build a
 * ranged field with enough columns for the wider bound and a right-justified formatter using one
 * shared DecimalFormat. getIntegerValue converts the raw value and checks the bounds, and
 * getIntValue also requires a value. setIntValue clamps into the bounds instead of failing.
 * checkRange and parseInRange also validate numbers on their own, raising a UserException tied to
 * a component.
 */
package norterex;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class IntegerField extends FieldBase {
    private static NumberFormat integerFormat = null;
    private final Integer minValue;
    private final Integer maxValue;

    public static NumberFormat getIntegerFormat() {
        // Created on the first call and shared by every field after that; the pattern "0" prints
        // whole numbers without grouping separators.
        if (integerFormat == null) {
            integerFormat = new DecimalFormat("0");
        }

        return integerFormat;
    }

    public static FieldFormat createField(int columns, Justification justification) {
        return new IntegerFormatter(getIntegerFormat(), columns, justification);
    }

    public static IntegerField createFromString(String label, int min, int max) {
        return createRanged(new FieldLabel(label), min, max);
    }

    public static IntegerField createRanged(FieldLabel label, int min, int max) {
        // The column count is the larger digit count of the two bounds, so either bound fits the
        // field.
        int columns = Math.max(DigitCounter.digits(min), DigitCounter.digits(max));
        return createBounded(label, columns, min, max);
    }

    public static int checkRange(IntegerField field, int value, Integer min, Integer max) throws UserException {
        // A null bound skips that side. With min 1 and max 10, the values 0 and 11 throw, while 1
        // and 10 pass and are returned unchanged.
        if (min != null && value < min) {
            throw new UserException(field.getComponent(), Messages.rangeMessage(field.getComponent().getName(), field.formatNumber(min), field.formatNumber(max)));
        } else if (max != null && value > max) {
            throw new UserException(field.getComponent(), Messages.rangeMessage(field.getComponent().getName(), field.formatNumber(min), field.formatNumber(max)));
        } else {
            return value;
        }
    }

    public static int parseInRange(String text, String description, UiComponent component, int min, int max) throws UserException {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Unparsable text such as "abc" and an out-of-range number get different messages;
            // both name the description and the bounds.
            throw new UserException(component, "Please enter a " + description + " in the range from " + min + " to " + max + ".");
        }

        if (!Ranges.isWithin(min, value, max)) {
            throw new UserException(component, "The entered " + description + " is not within the range from " + min + " to " + max + ".");
        } else {
            return value;
        }
    }

    IntegerField(FieldLabel label, FieldFormat format) {
        super(label, format);
        // Without bounds both stay null, so checkRange accepts any value and setIntValue stores it
        // as given.
        this.minValue = null;
        this.maxValue = null;
    }

    IntegerField(FieldLabel label, FieldFormat format, int min, int max) {
        super(label, format);
        this.minValue = new Integer(min);
        this.maxValue = new Integer(max);
    }

    public Integer getIntegerValue() throws UserException {
        Object raw = this.getRawValue();
        // An empty raw value yields null rather than an error; getIntValue turns that into a
        // required-field message.
        if (raw == null) {
            return null;
        } else {
            try {
                Integer value;
                if (raw instanceof Integer) {
                    value = (Integer)raw;
                } else {
                    // Other raw types are parsed from toString, so "42" works, while "4.2" raises
                    // NumberFormatException and is reported as an invalid number.
                    value = new Integer(raw.toString());
                }

                checkRange(this, value, this.minValue, this.maxValue);
                return value;
            } catch (NumberFormatException e) {
                throw new UserException(this.getComponent(), Messages.invalidNumber(this.getComponent().getName()));
            }
        }
    }

    public int getIntValue() throws UserException {
        Integer value = this.getIntegerValue();
        if (value == null) {
            throw new UserException(this.getComponent(), Messages.required(this.getComponent().getName()));
        } else {
            return value;
        }
    }

    public void setIntValue(int value) {
        // Out-of-range values are clamped rather than rejected: with bounds 1 to 10, 15 stores 10
        // and -3 stores 1.
        if (this.minValue != null && value < this.minValue) {
            value = this.minValue;
        } else if (this.maxValue != null && value > this.maxValue) {
            value = this.maxValue;
        }

        this.setValue(new Integer(value));
    }

    private static IntegerField createBounded(FieldLabel label, int columns, int min, int max) {
        return new IntegerField(label, createField(columns, Justification.RIGHT), min, max);
    }
}
