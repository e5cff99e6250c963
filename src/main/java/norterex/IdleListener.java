package norterex;

/**
 * A worker listener that is also told when the worker thread starts waiting for new runnables.
 */
public interface IdleListener extends WorkerListener {
    void onIdle();
}
