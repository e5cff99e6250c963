package norterex;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * The state of a work-tree file against the index.
 */
public enum StatusType {
    UNCHANGED, STAGED, MODIFIED, ADDED, REMOVED, MISSING, RENAMED, UNTRACKED, IGNORED;

    // the names WorkTreeStatusScanner uses
    public static final StatusType CHANGED = MODIFIED;
    public static final StatusType UNVERSIONED = UNTRACKED;

    /**
     * False for files git does not track: untracked and ignored ones.
     */
    public static boolean isTracked(StatusType type) {
        return type != UNTRACKED && type != IGNORED;
    }

    public static Set setOf(StatusType... types) {
        return EnumSet.copyOf(Arrays.asList(types));
    }
}
