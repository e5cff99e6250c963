package norterex;

/**
 * A path to scan and how deep.
 */
final class ScanPath {
    private final FileNode ref;
    private final Depth mode;

    ScanPath(FileNode ref, Depth mode) {
        this.ref = Preconditions.checkNotNull(ref);
        this.mode = Preconditions.checkNotNull(mode);
    }

    public FileNode getRef() {
        return ref;
    }

    public Depth getMode() {
        return mode;
    }

    public boolean equals(Object o) {
        return o instanceof ScanPath && ((ScanPath) o).ref.equals(ref) && ((ScanPath) o).mode == mode;
    }

    public int hashCode() {
        return ref.hashCode() * 31 + mode.hashCode();
    }

    public String toString() {
        return ref + " (" + mode + ")";
    }
}
