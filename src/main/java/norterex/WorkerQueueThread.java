/*
 * A background thread that keeps taking runnables from a WorkerQueue and runs them one at a time,
 * ending when the queue hands back null. Around each task the optional listener hears onStart and
 * onFinish. Once the task has begun, the queue's runFinished and the listener's onFinish sit in a
 * finally, so a task that throws is still reported as finished.
 */
package norterex;

final class WorkerQueueThread extends Thread {
    private static final Logger LOG = LogFactory.getLogger("q.workerThread");

    private static int threadCount = 1;

    private final WorkerQueue queue;
    /**
     * May be null; each call to it is guarded.
     */
    private final WorkerListener listener;

    public WorkerQueueThread(String name, WorkerQueue queue, WorkerListener listener) {
        // Numbering starts at 1 and is shared by all instances, giving names like "name-1",
        // "name-2".
        super(name + "-" + threadCount++);
        Preconditions.checkNotNull(queue);
        this.listener = listener;
        this.queue = queue;
        // Runs below normal priority, which is 5.
        setPriority(2);
    }

    @Override
    public void run() {
        for (;;) {
            LOG.warn("Waiting for runnable");
            Runnable runnable = queue.take();
            // A null task from the queue ends the thread.
            if (runnable == null) {
                LOG.warn("Thread finished");
                return;
            }
            if (listener != null) {
                listener.onStart(runnable);
            }
            LOG.warn("Start processing runnable " + TaskNames.describe(runnable));
            // Catching Throwable stops one failing task from ending the loop; the failure is
            // logged and passed to Preconditions.handle.
            try {
                runnable.run();
                LOG.warn("Runnable processed");
            } catch (Throwable ex) {
                LOG.trace("Error processing runnable", ex);
                Preconditions.handle(ex);
            } finally {
                queue.runFinished();
                if (listener != null) {
                    listener.onFinish(runnable);
                }
            }
        }
    }
}
