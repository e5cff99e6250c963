package norterex;

/**
 * The stashes of a repository, through the git of the settings.
 */
final class DefaultStashProvider implements StashProvider {
    private final AutocrlfProvider context;

    DefaultStashProvider(AutocrlfProvider context) {
        this.context = context;
    }
}
