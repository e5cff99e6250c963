package norterex;

/**
 * The places of the status icons in their strip (icons/status.png), from the left.
 */
final class StatusIconIndex {
    static final int INDEX_1 = 0;   // unchanged
    static final int INDEX_2 = 1;   // modified
    static final int INDEX_3 = 2;   // added
    static final int INDEX_4 = 3;   // deleted
    static final int INDEX_5 = 4;   // untracked
    static final int INDEX_6 = 5;   // ignored
    static final int INDEX_7 = 6;   // conflict
    static final int INDEX_8 = 7;   // missing
    static final int INDEX_9 = 8;   // modified, staged
    static final int INDEX_10 = 9;  // modified, staged and again in the working tree
    static final int INDEX_11 = 10; // submodule
    static final int INDEX_12 = 11; // nested repository

    private StatusIconIndex() {
    }
}
