/*
 * Matches exactly one arbitrary character, then continues the inherited matching from the next
 * offset. toString shows the matcher as '?' followed by its pattern.
 */
package norterex;

/**
 * A matcher which matches a single character.
 */
class OptionalCharMatcher extends WildcardMatcher {
    final WildcardPattern owner;

    OptionalCharMatcher(WildcardPattern owner, String pattern) {
        super(owner, pattern);
        this.owner = owner;
    }

    @Override
    public int matchAt(String text, int offset) {
        // Consumes one character. Example: for text "ab" at offset 2 the new offset 3 exceeds the
        // length, so there is no match and -1 is returned.
        offset++;
        if (text.length() < offset) {
            return -1;
        }
        return super.matchAt(text, offset);
    }

    @Override
    public String toString() {
        return '?' + pattern;
    }

}
