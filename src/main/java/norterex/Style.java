package norterex;

/**
 * How a merge is made.
 */
public enum Style {
    DEFAULT, // fast-forward when possible
    MERGE_COMMIT // always a merge commit
}
