package norterex;

/**
 * A file as the tree of a commit holds it.
 */
class ChangeEntry implements ScanItem {
    private final FileNode path;
    private final CommitId commit;

    ChangeEntry(FileNode path, CommitId commit) {
        this.path = path;
        this.commit = commit;
    }

    FileNode getPath() {
        return path;
    }

    /**
     * The commit whose tree holds the file; null for the index.
     */
    CommitId getCommit() {
        return commit;
    }
}
