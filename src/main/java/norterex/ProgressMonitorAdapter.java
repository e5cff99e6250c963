package norterex;

/**
 * Shows the progress a monitor is told on a progress target.
 */
public final class ProgressMonitorAdapter implements ProgressMonitor {
    private final ProgressTarget target;

    public ProgressMonitorAdapter(ProgressTarget target) {
        this.target = target;
    }

    public void begin() {
        target.setProgress(0.0);
    }

    public void setProgress(double progress) {
        target.setProgress(progress);
    }
}
