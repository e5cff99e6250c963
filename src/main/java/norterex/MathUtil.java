/*
 * Clamps an int to min..max; if min exceeds max, min wins.
 */
package norterex;

public final class MathUtil {

    /**
     * Keeps value within min..max.
     */
    public static int clamp(int min, int value, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private MathUtil() {
    }
}
