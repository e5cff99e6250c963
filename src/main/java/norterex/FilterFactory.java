/*
 * Builds one combined filter from the primary, secondary and tertiary filters, passed to
 * Filters.combine in that order with the flag true.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Static filter factory.
 */
final class FilterFactory {
    public static WidthGroup createFilter() {
        List filters = new ArrayList();
        filters.add(new PrimaryFilter());
        filters.add(new SecondaryFilter());
        filters.add(new TertiaryFilter());
        return Filters.combine(filters, true);
    }

}
