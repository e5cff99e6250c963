package norterex;

/**
 * How a file differs between two states, e.g. HEAD and the index.
 */
public enum ChangeType {
    UNMODIFIED, MODIFIED, ADDED, DELETED, TYPE_CHANGED;

    // the names StatusScanner uses
    public static final ChangeType modified = MODIFIED;
    public static final ChangeType added = ADDED;
    public static final ChangeType removed = DELETED;
}
