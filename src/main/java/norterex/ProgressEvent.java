package norterex;

/**
 * A progress change: where it comes from, where it is shown and the progress.
 */
public final class ProgressEvent {
    final ProgressSource source;
    final ProgressTarget target;
    final Progress progress;

    public ProgressEvent(ProgressSource source, ProgressTarget target, Progress progress) {
        this.source = source;
        this.target = target;
        this.progress = progress;
    }
}
