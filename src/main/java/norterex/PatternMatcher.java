package norterex;

/**
 * Matches texts against a wildcard pattern made of parts ({@link WildcardPattern}).
 */
class PatternMatcher {
    private final MatchMode mode;

    PatternMatcher(MatchMode mode) {
        this.mode = mode;
    }

    /**
     * Tells whether the text holds the pattern; '*' in the pattern stands for any text.
     */
    boolean matches(String text, String pattern) {
        if (mode.ignoreCase) {
            text = text.toLowerCase();
            pattern = pattern.toLowerCase();
        }
        int position = 0;
        for (String part : pattern.split("\\*")) {
            position = part.length() == 0 ? position : findSuffix(part, text, position);
            if (position < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the end of the first occurrence of pattern in text at or after start, or -1.
     */
    int findSuffix(String pattern, String text, int start) {
        int index = text.indexOf(pattern, start);
        return index < 0 ? -1 : index + pattern.length();
    }
}
