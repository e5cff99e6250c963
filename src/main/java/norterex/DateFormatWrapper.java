package norterex;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

/**
 * A date format that may be shared between threads: each call runs locked on the wrapped format.
 */
public final class DateFormatWrapper extends DateFormat {
    private final DateFormat format;

    DateFormatWrapper(DateFormat format) {
        this.format = format;
        setCalendar(format.getCalendar());
        setNumberFormat(format.getNumberFormat());
    }

    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        synchronized (format) {
            return format.format(date, toAppendTo, fieldPosition);
        }
    }

    public Date parse(String source, ParsePosition pos) {
        synchronized (format) {
            return format.parse(source, pos);
        }
    }
}
