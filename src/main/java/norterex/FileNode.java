package norterex;

/**
 * A path in a work tree, relative to its root, with '/' between the names. getPath gives it with
 * a leading '/', so the root is "/".
 */
public final class FileNode implements Comparable {
    public static final FileNode ROOT = new FileNode("");
    // the name ChangeSetList and StashApplyOperation use
    public static final FileNode root = ROOT;

    // without leading or trailing '/', "" for the root
    private final String path;

    private FileNode(String path) {
        this.path = path;
    }

    /**
     * Leading and trailing slashes are dropped: "/a/b/" and "a/b" are the same node.
     */
    public static FileNode of(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/')
            start++;
        while (end > start && path.charAt(end - 1) == '/')
            end--;
        return start == end ? ROOT : new FileNode(path.substring(start, end));
    }

    /**
     * Joins a path relative to base onto base.
     */
    public static FileNode resolve(FileNode base, FileNode relative) {
        return base.isRoot() ? relative : relative.isRoot() ? base : new FileNode(base.path + "/" + relative.path);
    }

    /**
     * This path as seen from base, which must contain it.
     */
    public FileNode resolve(FileNode base) {
        Preconditions.checkArgument(base.contains(this), this + " is not in " + base);
        return equals(base) ? ROOT : base.isRoot() ? this : new FileNode(path.substring(base.path.length() + 1));
    }

    public String getPath() {
        return "/" + path;
    }

    /**
     * The last name, "" for the root.
     */
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Null for the root.
     */
    public FileNode getParent() {
        if (isRoot())
            return null;
        int slash = path.lastIndexOf('/');
        return slash < 0 ? ROOT : new FileNode(path.substring(0, slash));
    }

    public boolean isRoot() {
        return path.length() == 0;
    }

    /**
     * True for this node and every node below it.
     */
    public boolean contains(FileNode node) {
        return isRoot() || node.path.equals(path) || node.path.startsWith(path + "/");
    }

    public int compareTo(Object o) {
        return path.compareTo(((FileNode) o).path);
    }

    public boolean equals(Object o) {
        return o instanceof FileNode && ((FileNode) o).path.equals(path);
    }

    public int hashCode() {
        return path.hashCode();
    }

    public String toString() {
        return getPath();
    }
}
