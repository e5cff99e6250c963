/*
 * Keeps one registry of the windows being shown and hands out task contexts that own dialogs. A
 * context can have no frame, a plain frame, or a frame tracked through its own pending list.
 * Before each window appears, the registry notifies its registered listeners. showWindow pushes a
 * PendingWindow onto the front of the given list for as long as the show lasts, so the first
 * element is the most recently shown window still open. topDialog reads the registry-wide list the
 * same way.
 */
package norterex;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

public final class WindowRegistry {
    public static final WindowRegistry INSTANCE = new WindowRegistry();

    /**
     * Defaults to true when the system property is absent; read once when the class loads.
     */
    static final boolean workAroundBug6525366 = StringUtil.parseBoolean(System.getProperty("work-around-for-bug-6525366"), true);
    /**
     * Maps each frame registered through forFrameWithListener to its own pending-window list.
     */
    final Map frameLists = new HashMap();
    final List activeDialogs = new LinkedList();
    private final List listeners = new LinkedList();
    /**
     * Registry-wide stack of shown windows, newest first; hasPendingWindows also counts
     * activeDialogs.
     */
    final List pendingWindows = new LinkedList();
    private final TaskContext noFrameOwner = new FrameTaskContext(this, null);
    private final WindowListener frameCloseListener = new FrameCloseListener(this);
    private JFrame fallbackFrame;

    public TaskContext getNoFrameOwner() {
        return noFrameOwner;
    }

    public boolean hasPendingWindows() {
        return pendingWindows.size() > 0 || activeDialogs.size() > 0;
    }

    public synchronized void addListener(final WindowShowListener listener) {
        Preconditions.checkNotNull(listener);
        // Registering the same listener twice fails this check, just as removing one that was
        // never added fails the check in removeListener.
        Preconditions.checkState(!listeners.contains(listener));
        listeners.add(listener);
    }

    public synchronized void removeListener(final WindowShowListener listener) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkState(listeners.remove(listener));
    }

    public synchronized TaskContext forFrame(final JFrame frame) {
        Preconditions.checkNotNull(frame);
        return new FrameTaskContext(this, frame);
    }

    public synchronized TaskContext forFrameWithListener(final JFrame frame) {
        Preconditions.checkNotNull(frame);
        // A frame can be tracked only once; a second call for the same frame fails before any
        // listener is attached.
        Preconditions.checkState(!frameLists.containsKey(frame));
        frame.addWindowListener(frameCloseListener);
        final LinkedList pendingFrameWindows = new LinkedList();
        final TaskContext owner = new TrackingFrameTaskContext(this, frame, pendingFrameWindows);
        frameLists.put(frame, pendingFrameWindows);
        return owner;
    }

    public void fireListeners() {
        final WindowShowListener[] auto;
        synchronized (this) {
            if (listeners.isEmpty()) {
                return;
            }
            // The listeners are copied under the lock and called outside it, so a listener that
            // adds or removes listeners in beforeShow does not change the current pass.
            auto = (WindowShowListener[]) listeners.toArray(new WindowShowListener[listeners.size()]);
        }
        for (int ii = 0; ii < auto.length; ii++) {
            auto[ii].beforeShow();
        }
    }

    final PendingWindow topDialog() {
        return pendingWindows.size() > 0 ? (PendingWindow) pendingWindows.get(0) : null;
    }

    final Window getFallbackWindow() {
        // Created lazily and only off macOS; on macOS the field stays null and callers get no
        // fallback window.
        if (fallbackFrame == null && !HeadlessCheck.isMac()) {
            fallbackFrame = new JFrame();
            fallbackFrame.setIconImage(MessageDialogs.getAppIcon());
            fallbackFrame.setVisible(false);
            return fallbackFrame;
        }
        return fallbackFrame;
    }

    final void showWindow(final DialogTask task, final boolean isDialog, final Window window, final List pendingFrameWindows) {
        if (window instanceof AppDialog) {
            final AppDialog thread = (AppDialog) window;
            // An AppDialog must be initialized before it is shown.
            Preconditions.checkState(thread.isInitialized());
        }
        fireListeners();

        final PendingWindow windowState = PendingWindow.create(task, window);
        // The finally block removes the front entry even when showing throws, and the check fails
        // if a nested show left its own entry at the front.
        pendingFrameWindows.add(0, windowState);
        try {
            PendingWindow.show(windowState, isDialog);
        }
        finally {
            final PendingWindow removed = (PendingWindow) pendingFrameWindows.remove(0);
            Preconditions.checkState(removed == windowState);
        }
    }
}
