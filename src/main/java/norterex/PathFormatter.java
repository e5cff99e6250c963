package norterex;

/**
 * The text of a list entry: a file change shows its path.
 */
class PathFormatter {
    String format(Object value) {
        return value instanceof FileChange ? ((FileChange) value).getPath() : String.valueOf(value);
    }
}
