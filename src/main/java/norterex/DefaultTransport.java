package norterex;

/**
 * Reads and writes files for a compare, through the git of the settings.
 */
final class DefaultTransport implements Transport {
    private final GitEnvironment settings;

    DefaultTransport(GitEnvironment settings) {
        this.settings = settings;
    }
}
