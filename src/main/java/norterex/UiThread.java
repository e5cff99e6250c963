/*
 * Helpers for work that must happen on the Swing event dispatch thread: check asserts the caller
 * is on it, invokeLater queues work, and the blocking calls run a task there and hand back its
 * result.
 */
package norterex;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/**
 * Checks for and hands work to the event dispatch thread.
 */
public final class UiThread {
    private UiThread() {
    }

    public static void check() {
        Preconditions.checkState(SwingUtilities.isEventDispatchThread());
    }

    public static void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Runs on the event thread and waits; on the event thread itself it runs at once.
     */
    public static void invokeAndWait(final Runnable runnable) {
        callAndWait(java.util.concurrent.Executors.callable(runnable));
    }

    public static Object callAndWait(final Callable callable) {
        // A one-slot array lets the anonymous runnable pass its result out, since locals it
        // captures must be final.
        final Object[] result = new Object[1];
        Runnable call = new Runnable() {
            public void run() {
                try {
                    result[0] = callable.call();
                }
                catch (Exception e) {
                    Preconditions.propagate(e);
                }
            }
        };
        // SwingUtilities.invokeAndWait throws when called from the event thread itself, so here
        // the call runs directly.
        if (SwingUtilities.isEventDispatchThread()) {
            call.run();
            return result[0];
        }
        try {
            SwingUtilities.invokeAndWait(call);
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into an unchecked
            // exception.
            Thread.currentThread().interrupt();
            throw new UnknownKindException(e);
        }
        catch (InvocationTargetException e) {
            Preconditions.propagate(e.getCause());
        }
        return result[0];
    }
}
