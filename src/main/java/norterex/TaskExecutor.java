package norterex;

/**
 * Runs background tasks, each on a daemon thread of its own named after the task.
 */
final class TaskExecutor {
    void execute(String name, Runnable task) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }
}
