package norterex;

/**
 * Displays progress indicator.
 */
public interface ProgressTarget extends MessageTarget {

    void setProgress(double d);
}
