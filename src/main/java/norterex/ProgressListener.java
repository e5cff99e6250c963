package norterex;

/**
 * Told when progress changes.
 */
public interface ProgressListener {

    void notifyChange(ProgressSource source, ProgressTarget progressTarget, Progress progress);
}
