package norterex;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * The status of a node of the status tree. Directories get the first group from WorkTreeStatusScanner;
 * files get the second from FileStatus.
 */
public enum StatusCode {
    VERSIONED, UNVERSIONED, IGNORED, NESTED_REPOSITORY, OBSTRUCTED,
    SUBMODULE_UNCHANGED, SUBMODULE_MODIFIED, SUBMODULE_STAGED, SUBMODULE_MODIFIED_STAGED,
    SUBMODULE_NOT_CHECKED_OUT, SUBMODULE_UNREGISTERED, SUBMODULE_REMOVED, SUBMODULE_OBSTRUCTED,

    UNMODIFIED, UNTRACKED, CONFLICT, STAGED_NEW, STAGED_MODIFIED, STAGED_DELETED,
    UNSTAGED_MODIFIED, UNSTAGED_DELETED, MODIFIED_BOTH;

    // the names UpdateScanner and the commands use
    public static final StatusCode UNSTAGED_NEW = UNTRACKED;
    public static final StatusCode ADDED = UNTRACKED;
    public static final StatusCode MODIFIED = UNSTAGED_MODIFIED;
    public static final StatusCode REMOVED = UNSTAGED_DELETED;
    public static final StatusCode STAGED_ADDED = STAGED_NEW;
    public static final StatusCode MODULE = SUBMODULE_NOT_CHECKED_OUT;

    public static boolean isSubmodule(StatusCode code) {
        return code != null && code.compareTo(SUBMODULE_UNCHANGED) >= 0 && code.compareTo(SUBMODULE_OBSTRUCTED) <= 0;
    }

    /**
     * True for a submodule whose own work tree or index has changes, so it is worth its own scan.
     */
    public static boolean hasChanges(StatusCode code) {
        return code == SUBMODULE_MODIFIED || code == SUBMODULE_STAGED || code == SUBMODULE_MODIFIED_STAGED;
    }

    /**
     * True for a submodule that is as its superproject records it.
     */
    public static boolean isClean(StatusCode code) {
        return code == SUBMODULE_UNCHANGED;
    }

    public static Set of(StatusCode[] codes) {
        return EnumSet.copyOf(Arrays.asList(codes));
    }

    public static Set setOf(StatusCode... codes) {
        return of(codes);
    }
}
