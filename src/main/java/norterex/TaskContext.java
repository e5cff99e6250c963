package norterex;

import java.awt.Window;

/**
 * Where the dialogs of a task are shown: the window that owns them, or none.
 */
public abstract class TaskContext {
    public abstract Window getOwner();

    /**
     * Shows the window through the task.
     */
    public void show(DialogTask task, boolean isDialog, Window window) {
        task.show();
    }
}
