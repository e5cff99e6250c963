package norterex;

/**
 * The sides a conflicting path has in the index: base (stage 1), ours (2) and theirs (3).
 */
public enum ConflictType {
    BOTH_MODIFIED, DELETED_BY_THEM, DELETED_BY_US, BOTH_DELETED, BOTH_ADDED, ADDED_BY_US, ADDED_BY_THEM
}
