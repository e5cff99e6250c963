package norterex;

/**
 * Told when progress changes.
 */
public interface ChangeListener {

    void notifyChange(ProgressSource source, ProgressTarget progressTarget, Progress progress);
}
