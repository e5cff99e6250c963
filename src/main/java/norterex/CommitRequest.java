package norterex;

/**
 * A commit asked to be loaded; a forced one must be reached before the walk counts its limit.
 */
final class CommitRequest {
    private final CommitId commit;
    private final boolean forced;

    CommitRequest(CommitId commit, boolean forced) {
        this.commit = commit;
        this.forced = forced;
    }

    CommitId getCommit() {
        return commit;
    }

    boolean isForced() {
        return forced;
    }
}
