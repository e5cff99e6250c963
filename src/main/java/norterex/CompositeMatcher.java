package norterex;

import java.util.StringTokenizer;

/**
 * Matches when every word of the filter is found in the text.
 */
final class CompositeMatcher extends RowMatcher {
    private final PatternMatcher part;

    CompositeMatcher(PatternMatcher part) {
        this.part = part;
    }

    boolean matches(String text, String filter) {
        for (StringTokenizer words = new StringTokenizer(filter); words.hasMoreTokens(); ) {
            if (!part.matches(text, words.nextToken())) {
                return false;
            }
        }
        return true;
    }
}
