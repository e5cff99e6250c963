package norterex;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

/**
 * The task context of a dialog while it is open: the context it was opened from, null while it is
 * closed. Its own questions show on the window that is active, the dialog itself.
 */
final class DialogTaskContext extends TaskContext {
    private TaskContext context;

    TaskContext getContext() {
        return context;
    }

    void setContext(TaskContext context) {
        this.context = context;
    }

    public Window getOwner() {
        Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return active != null || context == null ? active : context.getOwner();
    }

    /**
     * A second request to open the dialog is dropped; the open dialog comes to the front.
     */
    void cancel() {
        Window owner = getOwner();
        if (owner != null) {
            owner.toFront();
        }
    }
}
