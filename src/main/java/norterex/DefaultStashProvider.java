package norterex;

/**
 * The stashes of a repository, through the git of the settings.
 */
final class DefaultStashProvider implements StashProvider {
    private final GitEnvironment context;

    DefaultStashProvider(GitEnvironment context) {
        this.context = context;
    }
}
