package norterex;

/**
 * How a filter matches texts.
 */
final class MatchMode {
    /**
     * Anywhere in the text, whatever the case.
     */
    static final MatchMode DEFAULT = new MatchMode(true);

    final boolean ignoreCase;

    private MatchMode(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }
}
