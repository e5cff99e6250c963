/*
 * A timer task checks the project state's refresh flag at a fixed period and, when it is set,
 * clears it and runs the window's refresh service on the UI thread; dispose cancels the task.
 */
package norterex;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Reads the project's status again when a command or the file watcher has changed it.
 */
final class BackgroundRefresher {
    /**
     * Milliseconds before the first check and between later checks.
     */
    private static final long PERIOD = 2000;

    private final TimerTask task;

    BackgroundRefresher(final ProjectWindow window, final ProjectState state, Timer scheduler, WorkerQueue worker) {
        task = new TimerTask() {
            public void run() {
                if (state.isRefreshNeeded()) {
                    // The flag is cleared before the refresh is queued, so a change flagged while
                    // the refresh runs is caught on a later tick.
                    state.setRefreshNeeded(false);
                    // The task runs on the timer's thread, so the refresh is passed to the UI
                    // thread.
                    UiThread.invokeLater(new Runnable() {
                        public void run() {
                            window.refreshService.refresh();
                        }
                    });
                }
            }
        };
        scheduler.schedule(task, PERIOD, PERIOD);
    }

    void dispose() {
        task.cancel();
    }
}
