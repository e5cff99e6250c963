/*
 * Dates use the JVM's default locale formats; there is nothing to save or read, so both
 * persistence methods are empty.
 */
package norterex;

import java.text.DateFormat;

/**
 * How dates are displayed.
 */
public final class Formats implements Persistable {
    public DateFormat getDateFormat() {
        return DateFormat.getDateInstance();
    }

    public DateFormat getDateTimeFormat() {
        return DateFormat.getDateTimeInstance();
    }

    public void writeTo(SettingsWriter out) {
    }

    public void readFrom(Deserializer in) {
    }
}
