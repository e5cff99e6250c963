package norterex;

/**
 * Matches texts against a wildcard pattern made of parts ({@link WildcardPattern}).
 */
class PatternMatcher {
    /**
     * Returns the end of the first occurrence of pattern in text at or after start, or -1.
     */
    int findSuffix(String pattern, String text, int start) {
        int index = text.indexOf(pattern, start);
        return index < 0 ? -1 : index + pattern.length();
    }
}
