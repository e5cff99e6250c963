package norterex;

/**
 * What git reset changes besides HEAD: nothing (soft), the index (mixed), index and working tree
 * (hard), or index and the files that differ between the commits (merge).
 */
public enum ResetMode {
    SOFT, MIXED, HARD, MERGE
}
