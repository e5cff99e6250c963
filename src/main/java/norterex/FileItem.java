/*
 * Holds one file entry of the status tree: its name and status values, fixed at construction, and
 * a parent directory attached later through setParent. The full path is not stored but rebuilt
 * from the parent on each getPath call, so the parent must be set before getPath or toString.
 */
package norterex;

/**
 * A file of the status tree.
 */
public final class FileItem implements Item, NodeInfo {
    private final String name;
    private final TreeStatus treeStatus;
    private final StatusFlags statusEntry;
    private final StatusCode statusCode;
    private DirectoryNode parent;

    FileItem(String name, TreeStatus treeStatus, StatusFlags statusEntry, StatusCode statusCode) {
        this.name = name;
        this.treeStatus = treeStatus;
        this.statusEntry = statusEntry;
        this.statusCode = statusCode;
    }

    public String getName() {
        return name;
    }

    public FileNode getPath() {
        // Example: a parent at /a/b and name c.txt give /a/b/c.txt; a root parent gives /c.txt.
        return FileNode.resolve(parent.getPath(), FileNode.of(name));
    }

    public Item getNode() {
        return this;
    }

    public DirectoryNode getParent() {
        return parent;
    }

    public void setParent(DirectoryNode parent) {
        this.parent = parent;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public StatusFlags getStatusEntry() {
        return statusEntry;
    }

    public TreeStatus getTreeStatus() {
        return treeStatus;
    }

    public String toString() {
        return getPath() + ": " + statusCode;
    }
}
