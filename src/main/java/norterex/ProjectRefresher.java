/*
 * refresh first calls UiThread.check, so it belongs on the UI thread, and then runs the callback
 * it was given.
 */
package norterex;

/**
 * Refreshes the status of the window's project.
 */
public final class ProjectRefresher {
    private final Runnable callback;

    public ProjectRefresher(ProgressIndicator statusLine, Runnable callback, ConfigStore configStore, SessionState sessionState) {
        this.callback = callback;
    }

    public void refresh() {
        UiThread.check();
        callback.run();
    }
}
