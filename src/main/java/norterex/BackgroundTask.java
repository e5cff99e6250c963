package norterex;

/**
 * Work a page or dialog has run in the background, with its progress shown.
 */
interface BackgroundTask {
    void run(ProgressTarget progress, Cancellable cancellable);
}
