package norterex;

/**
 * The stashes of a repository, through the git of the settings.
 */
final class DefaultStashProvider implements StashProvider {
    private final GitEnvironment settings;

    DefaultStashProvider(GitEnvironment settings) {
        this.settings = settings;
    }
}
