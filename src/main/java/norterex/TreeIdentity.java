package norterex;

/**
 * The tree of a commit, named by the commit.
 */
public final class TreeIdentity {
    private final CommitId commit;

    private TreeIdentity(CommitId commit) {
        this.commit = Preconditions.checkNotNull(commit);
    }

    public static TreeIdentity of(CommitId commit) {
        return new TreeIdentity(commit);
    }

    public CommitId getCommit() {
        return commit;
    }
}
