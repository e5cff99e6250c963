package norterex;

/**
 * A part of a wildcard pattern: a literal text that follows a wildcard.
 */
abstract class WildcardPattern {
    final String pattern;

    WildcardPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Returns the end of the first match in text at or after start, or -1.
     */
    public abstract int findMatch(String text, int start);

    /**
     * Tells whether the part matches the end of the text.
     */
    public abstract boolean matchesSuffix(String text, int start);
}
