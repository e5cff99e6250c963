/*
 * An immutable key pairing a path with a scan depth; both are required to be non-null.
 */
package norterex;

/**
 * A path to scan and how deep.
 */
final class ScanPath {
    private final FileNode path;
    private final Depth depth;

    ScanPath(FileNode path, Depth depth) {
        this.path = Preconditions.checkNotNull(path);
        this.depth = Preconditions.checkNotNull(depth);
    }

    public FileNode getPath() {
        return path;
    }

    public Depth getDepth() {
        return depth;
    }

    public boolean equals(Object o) {
        // Depth is compared by reference, matching hashCode.
        return o instanceof ScanPath && ((ScanPath) o).path.equals(path) && ((ScanPath) o).depth == depth;
    }

    public int hashCode() {
        return path.hashCode() * 31 + depth.hashCode();
    }

    public String toString() {
        return path + " (" + depth + ")";
    }
}
