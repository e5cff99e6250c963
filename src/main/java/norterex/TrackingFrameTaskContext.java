package norterex;

import java.awt.Window;
import java.util.List;

import javax.swing.JFrame;

/**
 * Shows dialogs on a frame and keeps them in the frame's own list of pending windows.
 */
final class TrackingFrameTaskContext extends FrameTaskContext {
    private final List pendingFrameWindows;

    TrackingFrameTaskContext(WindowRegistry registry, JFrame frame, List pendingFrameWindows) {
        super(registry, frame);
        this.pendingFrameWindows = pendingFrameWindows;
    }

    @Override
    public void show(DialogTask task, boolean isDialog, Window window) {
        registry.showWindow(task, isDialog, window, pendingFrameWindows);
    }
}
