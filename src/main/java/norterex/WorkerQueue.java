package norterex;

import java.util.LinkedList;
import java.util.List;

/**
 * Runs queued {@link Runnable} instances on a single different background
 * thread.
 */
public class WorkerQueue {

    private static final Logger log
            = LogFactory.getLogger("q.runnableQueue");

    /**
     * Runnables waiting to run, in submission order. Guarded by this, like current, disposed and
     * runCount.
     */
    private final List pending
            = new LinkedList();

    private final IdleListener idleListener;

    /**
     * Set when fetchNext takes a runnable and cleared again only by runFinished.
     */
    private Runnable current;
    private final WorkerQueueThread worker;
    private boolean disposed;
    private int runCount;

    public WorkerQueue() {
        this(null);
    }

    public WorkerQueue(IdleListener idleListener) {
        this(idleListener, "WorkerThread");
    }

    /**
     * Creates a runnable queue and starts its worker thread.
     *
     * @param idleListener the listener notified when the worker thread starts
     *                     waiting for new runnables, or null
     * @param runnableName the name of the running thread
     */
    public WorkerQueue(IdleListener idleListener, final String runnableName) {
        this.idleListener = idleListener;

        // The worker thread starts right away and obtains its work through take().
        worker = new WorkerQueueThread(runnableName, this, idleListener);
        worker.start();
    }

    /**
     * @return true if nothing is executed and no runnable is pending in the queue
     */
    public boolean isIdle() {
        synchronized (this) {
            return current == null && pending.isEmpty();
        }
    }

    public Runnable getCurrent() {
        synchronized (this) {
            return current;
        }
    }

    /**
     * Allows {@link WorkerQueueThread} to fetch the next pending {@link Runnable}
     * or block if nothing is to execute.
     *
     * @return the next pending runnable or null if the queue has been disposed
     */
    /* package-scoped*/final Runnable take() {
        // The first attempt and the wait are two separate locked sections; the idle listener is
        // called between them without holding the lock on this queue.
        Runnable next = null;

        synchronized (this) {
            next = fetchNext();
        }

        if (next == null) {
            // tell listener that working thread is waiting
            if (idleListener != null) {
                idleListener.onIdle();
            }

            synchronized (this) {
                // no runnables: wait for new ones
                while (next == null) {
                    try {
                        // A submit or dispose made while the lock was free is seen without waiting.
                        if (!disposed && pending.isEmpty()) {
                            this.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt while waiting is rethrown as UnknownKindException.
                        throw new UnknownKindException(e);
                    }

                    // After dispose this returns null even if runnables are still pending.
                    if (disposed) {
                        // reached only after disposing queue
                        return null;
                    }

                    next = fetchNext();
                }

                return next;
            }
        } else {
            return next;
        }
    }

    public void submit(Runnable runnable) {
        submit(runnable, false);
    }

    public void submit(Runnable runnable, final boolean ignoreIfQueued) {
        submit(runnable, ignoreIfQueued, false);
    }

    /**
     * Submits (enqueues) the passed runnable.
     *
     * @param ignoreIfQueued   true if the runnable shall be ignored if the same
     *                         {@link Runnable} instance is already queued
     * @param ignoreIfDisposed true if the runnable shall be ignored instead of
     *                         failing if the queue is already disposed
     */
    public void submit(Runnable runnable,
            final boolean ignoreIfQueued, final boolean ignoreIfDisposed) {
        // A null runnable is rejected before the lock is taken.
        Preconditions.checkNotNull(runnable);

        synchronized (this) {
            if (disposed) {
                if (ignoreIfDisposed) {
                    return;
                }

                throw new UnknownKindException("already disposed");
            }

            log.warn("Adding runnable " + runCount + " " + runnable + ".");
            log.warn(" Pending runnables:");
            for (Runnable r: (List<Runnable>) pending) {
                log.warn("  " + r);
            }

            // Duplicates are detected by contains, i.e. equals, and only among pending runnables,
            // not the one currently running.
            if (ignoreIfQueued && pending.contains(runnable)) {
                log.warn(" Ignoring runnable " + runnable);
                return;
            }

            pending.add(runnable);
            // wake up the worker thread if it is waiting
            notifyAll();
        }
    }

    /**
     * Clears all queued runnables.
     * <p/>
     * The currently running runnable is not affected by this method.
     *
     * @return true if no runnable was being executed when the queue was cleared
     */
    public boolean clearPending() {
        log.warn("Clearing queue.");
        synchronized (this) {

            pending.clear();

            // getCurrent locks this again; Java monitors are reentrant, so this does not block.
            return getCurrent() == null;
        }
    }

    /**
     * Marks the queue as disposed; no further runnables are accepted.
     */
    public void dispose() {
        synchronized (this) {
            disposed = true;

            notifyAll();
        }
    }

    /* package-scoped */final void runFinished() {
        // Must run after each runnable obtained from take; otherwise the next fetchNext throws
        // because current is still set.
        synchronized (this) {
            current = null;
            runCount++;
        }
    }

    /**
     * Caller must hold the lock on this. Removing the head and setting current happen in one step,
     * so a runnable is never both pending and current.
     */
    private Runnable fetchNext() {
        if (current != null) {
            throw new UnknownKindException(
                    "method must only be called when no runnable is executed");
        }
        if (pending.isEmpty()) {
            log.warn("no pending runnables");
            return null;
        } else {
            current = (Runnable) pending.remove(0);
            log.warn("fetched next runnable " + current);
            return current;
        }
    }
}
