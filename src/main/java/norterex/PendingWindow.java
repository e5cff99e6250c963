package norterex;

import java.awt.Window;

/**
 * A window that is being shown, with the task that shows it.
 */
final class PendingWindow {
    final DialogTask task;
    final Window window;

    private PendingWindow(DialogTask task, Window window) {
        this.task = task;
        this.window = window;
    }

    static PendingWindow create(DialogTask task, Window window) {
        return new PendingWindow(task, window);
    }

    static void show(PendingWindow pending, boolean isDialog) {
        pending.task.show();
    }
}
