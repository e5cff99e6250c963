package norterex;

import java.awt.Window;

import javax.swing.JFrame;

/**
 * Shows dialogs on a frame, or on the registry's fallback window when there is none.
 */
class FrameTaskContext extends TaskContext {
    final WindowRegistry registry;
    final JFrame frame;

    FrameTaskContext(WindowRegistry registry, JFrame frame) {
        this.registry = registry;
        this.frame = frame;
    }

    public Window getOwner() {
        return frame != null ? frame : registry.getFallbackWindow();
    }

    @Override
    public void show(DialogTask task, boolean isDialog, Window window) {
        registry.showWindow(task, isDialog, window, registry.pendingWindows);
    }
}
