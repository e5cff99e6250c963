package norterex;

/**
 * Arithmetic on color components.
 */
final class ColorMath {
    private ColorMath() {
    }

    /**
     * Limits value to the range min..max.
     */
    static int clamp(int min, int value, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
