package norterex;

import java.awt.Window;

/**
 * Where the dialogs of a task are shown: the window that owns them, or none.
 */
public abstract class TaskContext {
    public abstract Window getOwner();
}
