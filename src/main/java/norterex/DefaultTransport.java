package norterex;

/**
 * Reads and writes files for a compare, through the git of the settings.
 */
final class DefaultTransport implements Transport {
    private final AutocrlfProvider context;

    DefaultTransport(AutocrlfProvider context) {
        this.context = context;
    }
}
