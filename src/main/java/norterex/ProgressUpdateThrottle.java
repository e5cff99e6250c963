package norterex;

/**
 * Repaints a status bar at most once per delay. ProgressIndicator keeps one but schedules it
 * nowhere.
 */
final class ProgressUpdateThrottle extends ThrottledTask {
    private final ProgressIndicator owner;

    ProgressUpdateThrottle(ProgressIndicator owner, int delay, boolean restart) {
        super(delay, restart);
        this.owner = owner;
    }

    @Override
    protected void computeDiff() {
        owner.getComponent().repaint();
    }
}
