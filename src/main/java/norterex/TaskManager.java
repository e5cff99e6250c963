package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the window's tasks one after another in the background. The listeners are told on the event
 * thread when the window becomes busy and idle again; after each task the project is refreshed.
 */
public final class TaskManager implements Cancellable {
    private final ProjectRefresher refresher;
    private final WorkerQueue queue = new WorkerQueue(null, "ProjectTasks");
    private final List listeners = new ArrayList();
    private volatile boolean cancelled;
    private int running;

    public TaskManager(ProjectRefresher refresher) {
        this.refresher = refresher;
    }

    public void addListener(TaskListener listener) {
        listeners.add(listener);
    }

    public synchronized boolean isIdle() {
        return running == 0;
    }

    /**
     * Runs the task in the background; the window is busy until it has ended.
     */
    public void submit(final Runnable task) {
        startBusy();
        queue.submit(new Runnable() {
            public void run() {
                try {
                    task.run();
                }
                finally {
                    UiThread.invokeLater(new Runnable() {
                        public void run() {
                            finished();
                        }
                    });
                }
            }
        });
    }

    /**
     * The window is busy, as while a task runs, until endBusy; tasks submitted meanwhile keep it
     * busy until they have ended too.
     */
    public void startBusy() {
        UiThread.check();
        synchronized (this) {
            running++;
        }
        if (running == 1) {
            cancelled = false;
            for (Object listener : listeners) {
                ((TaskListener) listener).beginBusy();
            }
        }
    }

    public void endBusy() {
        UiThread.check();
        finished();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void dispose() {
        cancel();
        queue.dispose();
    }

    private void finished() {
        synchronized (this) {
            running--;
        }
        if (running == 0) {
            for (Object listener : listeners) {
                ((TaskListener) listener).endBusy();
            }
            refresher.refresh();
        }
    }
}
