package norterex;

/**
 * A file a commit changes: git's status letter (A, M, D, R, ...) and its path.
 */
final class CommitFile {
    private final char status;
    private final FileNode path;

    CommitFile(char status, FileNode path) {
        this.status = status;
        this.path = path;
    }

    char getStatus() {
        return status;
    }

    FileNode getPath() {
        return path;
    }

    public boolean equals(Object o) {
        return o instanceof CommitFile && ((CommitFile) o).path.equals(path);
    }

    public int hashCode() {
        return path.hashCode();
    }
}
