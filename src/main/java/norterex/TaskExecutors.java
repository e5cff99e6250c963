package norterex;

/**
 * Makes the executors of background tasks.
 */
final class TaskExecutors {
    private TaskExecutors() {
    }

    /**
     * The executor of the tasks that prepare the settings of the store's folder.
     */
    static TaskExecutor create(SettingsStore store) {
        return new TaskExecutor();
    }
}
