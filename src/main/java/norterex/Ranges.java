package norterex;

/**
 * Checks of values against bounds.
 */
final class Ranges {
    private Ranges() {
    }

    /**
     * True when min <= value <= max.
     */
    static boolean isWithin(long min, long value, long max) {
        return min <= value && value <= max;
    }
}
