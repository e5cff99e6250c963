package norterex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forgets a tracked frame's pending windows when the frame is closed.
 */
final class FrameCloseListener extends WindowAdapter {
    final WindowRegistry registry;

    FrameCloseListener(WindowRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        synchronized (registry) {
            registry.frameLists.remove(e.getWindow());
        }
    }
}
