package norterex;

/**
 * Shows a busy change or a new status on the state label; runs on the event thread. While busy the
 * timer animates the label; otherwise the label shows the status key.
 */
final class StatusUpdateTask implements Runnable {
    private final ProgressIndicator owner;
    private final int busyCount;
    private final String key;

    StatusUpdateTask(ProgressIndicator owner, int busyCount, BusyState source, BusyDetail detail, String key) {
        this.owner = owner;
        this.busyCount = busyCount;
        this.key = key;
    }

    public void run() {
        if (busyCount > 0) {
            owner.refreshTimer.start();
        }
        else {
            owner.refreshTimer.stop();
            owner.refreshLabel.setText(key);
        }
    }
}
