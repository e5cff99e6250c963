package norterex;

/**
 * Matches a literal text at a given position; subclasses put a wildcard in front of it.
 */
class WildcardMatcher {
    final String pattern;

    WildcardMatcher(WildcardPattern owner, String pattern) {
        this.pattern = pattern;
    }

    /**
     * Returns the position after the text matched at offset, or -1.
     */
    public int matchAt(String text, int offset) {
        return text.startsWith(pattern, offset) ? offset + pattern.length() : -1;
    }
}
