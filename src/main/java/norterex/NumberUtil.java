package norterex;

public final class NumberUtil {
    private NumberUtil() {
    }

    public static int clamp(int min, int value, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
