package norterex;

/**
 * Tells whether the text of a row matches a filter.
 */
abstract class RowMatcher {
    abstract boolean matches(String text, String filter);
}
