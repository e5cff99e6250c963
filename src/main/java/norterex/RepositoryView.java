package norterex;

/**
 * The view a command was started from: the window that runs its tasks, and the options its
 * tables are shown with.
 */
class RepositoryView {
    final TaskQueue host;
    final Formats options;

    RepositoryView(TaskQueue host, Formats options) {
        this.host = host;
        this.options = options;
    }
}
