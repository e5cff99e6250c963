package norterex;

/**
 * Options of a text compare: whitespace and case differences may be ignored.
 */
public final class DiffOptions {
    private final boolean ignoreWhitespace;
    private final boolean ignoreCase;

    public DiffOptions(boolean ignoreWhitespace, boolean ignoreCase) {
        this.ignoreWhitespace = ignoreWhitespace;
        this.ignoreCase = ignoreCase;
    }

    public boolean isIgnoreWhitespace() {
        return ignoreWhitespace;
    }

    public boolean isIgnoreCase() {
        return ignoreCase;
    }
}
