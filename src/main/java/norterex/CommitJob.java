package norterex;

/**
 * Finds the commit whose tree holds the version of a file: the commit itself, or its first parent
 * for a file the commit deletes.
 */
final class CommitJob {
    private final CommitNode commit;
    private final boolean deleted;

    CommitJob(CommitNode commit, boolean deleted) {
        this.commit = commit;
        this.deleted = deleted;
    }

    CommitId getDefaultResult() {
        return commit.getCommit();
    }

    void run(TreeCallback callback, RepositoryHandle tracker) {
        if (deleted) {
            callback.found((CommitId) commit.getParentCommits().get(0));
        }
    }
}
