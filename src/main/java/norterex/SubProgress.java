package norterex;

/**
 * Shows the progress of one step as a part of the whole: 0 to 1 of the step is from to to of the
 * target.
 */
public final class SubProgress implements ProgressTarget {
    private final ProgressTarget target;
    private final double from;
    private final double to;

    private SubProgress(ProgressTarget target, double from, double to) {
        this.target = target;
        this.from = from;
        this.to = to;
    }

    public static ProgressTarget create(ProgressTarget target, double from, double to) {
        return new SubProgress(target, from, to);
    }

    public void setProgress(double d) {
        target.setProgress(from + d * (to - from));
    }

    public void setMessage(String message) {
        target.setMessage(message);
    }
}
