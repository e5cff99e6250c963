package norterex;

/**
 * Whether a compare counts changes of whitespace or case as changes.
 */
public final class CompareOptions {
    private boolean ignoreWhitespace;
    private boolean ignoreCase;

    CompareOptions(boolean ignoreWhitespace, boolean ignoreCase) {
        this.ignoreWhitespace = ignoreWhitespace;
        this.ignoreCase = ignoreCase;
    }

    boolean isIgnoreWhitespace() {
        return ignoreWhitespace;
    }

    void setIgnoreWhitespace(boolean ignoreWhitespace) {
        this.ignoreWhitespace = ignoreWhitespace;
    }

    boolean isIgnoreCase() {
        return ignoreCase;
    }

    void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    /** Whether a tree compare connects the siblings of a changed node too; none does. */
    boolean isShowSiblings() {
        return false;
    }

    /**
     * A copy for one window: what the window's commands change stays in it.
     */
    CompareOptions getDisplayOptions() {
        return new CompareOptions(ignoreWhitespace, ignoreCase);
    }

    /**
     * The options the diff engine compares with.
     */
    DiffOptions getTransferOptions() {
        return new DiffOptions(ignoreWhitespace, ignoreCase);
    }
}
