package norterex;

/**
 * A submodule path and the commit its gitlink records.
 */
final class SubmoduleCommit {
    private final FileNode path;
    private final CommitId commit;

    SubmoduleCommit(FileNode path, CommitId commit) {
        this.path = path;
        this.commit = commit;
    }

    public String toString() {
        return path + " at " + commit;
    }
}
