/*
 * Holds the one shared pair of gaps, six pixels each way, returned by get; the values cannot
 * change after construction.
 */
package norterex;

/**
 * Gaps between components, in pixels.
 */
public final class Metrics {
    private static final Metrics INSTANCE = new Metrics(6, 6);

    private final int horizontalGap;
    private final int verticalGap;

    private Metrics(int horizontalGap, int verticalGap) {
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
    }

    public static Metrics get() {
        return INSTANCE;
    }

    public int getHorizontalGap() {
        return horizontalGap;
    }

    public int getVerticalGap() {
        return verticalGap;
    }
}
