/*
 * Formats field values within the given column count and justification, applying the NumberFormat
 * to Number values only.
 */
package norterex;

import java.text.NumberFormat;

/**
 * Shows whole numbers in the given format.
 */
final class IntegerFormatter extends FieldFormat {
    private final NumberFormat format;

    IntegerFormatter(NumberFormat format, int columns, Justification justification) {
        super(columns, justification);
        this.format = format;
    }

    String toText(Object value) {
        // Any other value, null included, falls back to FieldFormat's own text.
        return value instanceof Number ? format.format(value) : super.toText(value);
    }
}
