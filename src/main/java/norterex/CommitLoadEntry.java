package norterex;

/**
 * A pending commit that is to be loaded, and whether it was forced.
 */
final class CommitLoadEntry {
    private final CommitId commit;
    private final boolean forced;

    CommitLoadEntry(CommitId commit, boolean forced) {
        this.commit = commit;
        this.forced = forced;
    }

    CommitId getCommitId() {
        return commit;
    }

    boolean isForced() {
        return forced;
    }
}
