/*
 * Static helpers that order null first and otherwise defer to compareTo or compareToIgnoreCase,
 * plus null-safe equality.
 */
package norterex;

import java.util.Comparator;

/**
 * Null-safe equality and ordering.
 */
public final class ObjectUtil {
    /**
     * Casts both arguments to String, so values of any other type throw ClassCastException.
     */
    public static final Comparator STRING_ORDER = new Comparator() {
        public int compare(Object a, Object b) {
            return ObjectUtil.compare((String) a, (String) b);
        }
    };

    private ObjectUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Orders null first, then by the values' natural order.
     */
    public static int compare(Comparable a, Comparable b) {
        int result = compareNulls(a, b);
        // compareNulls returns 0 both when both values are null and when neither is. The a == null
        // test tells these cases apart, so compareTo runs only on two non-null values.
        return result != 0 || a == null ? result : a.compareTo(b);
    }

    public static int compareIgnoreCase(String a, String b) {
        int result = compareNulls(a, b);
        return result != 0 || a == null ? result : a.compareToIgnoreCase(b);
    }

    /**
     * Orders null before non-null; 0 when both or neither are null.
     */
    public static int compareNulls(Object a, Object b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : 0;
    }

    /**
     * Flips a result for descending order, e.g. -1 becomes 1.
     */
    public static int applyDirection(int result, boolean ascending) {
        return ascending ? result : -result;
    }
}
