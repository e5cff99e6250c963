package norterex;

/**
 * Where the clone page browses for repositories: the configuration with the user's GitHub account
 * and the window the dialogs belong to.
 */
final class BrowseContext {
    final RepoConfig config;
    final TaskContext context;

    BrowseContext(RepoConfig config, TaskContext context) {
        this.config = config;
        this.context = context;
    }
}
