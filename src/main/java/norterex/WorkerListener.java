package norterex;

/**
 * Told when a worker thread starts and finishes a runnable.
 */
public interface WorkerListener {
    void onStart(Runnable runnable);

    void onFinish(Runnable runnable);
}
