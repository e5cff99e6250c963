package norterex;

/**
 * Told when a scan begins and how far it got, from 0 to 1.
 */
public interface ProgressMonitor {
    void begin();

    void setProgress(double progress);
}
