package norterex;

/**
 * How a work-tree file compares with its index entry and, where that differs, with HEAD.
 */
public enum ContentState {
    UNMODIFIED, MODIFIED, LINE_ENDINGS_ONLY, MATCHES_HEAD, LINE_ENDINGS_ONLY_MATCHES_HEAD
}
