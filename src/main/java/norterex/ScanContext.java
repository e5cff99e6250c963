package norterex;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The status tree that one UpdateScanner.scan works on, through its NodeReplacer, and the paths
 * the scan has reported; what it has not reported is pruned.
 */
final class ScanContext {
    private final NodeReplacer replacer;
    private final Set directoryPaths = new HashSet();
    private final Set filePaths = new HashSet();
    private FileNode rootFile;

    ScanContext(NodeReplacer replacer) {
        this.replacer = replacer;
    }

    /**
     * Takes the path of the tree's root in the whole tree, which the rules to scan are given in.
     */
    public void prepare() {
        rootFile = getRoot().getPath();
    }

    public DirectoryNode getRoot() {
        return replacer.getCurrent();
    }

    public FileNode getRootFile() {
        return rootFile;
    }

    public NodeReplacer getReplacer() {
        return replacer;
    }

    public Set getDirectoryPaths() {
        return directoryPaths;
    }

    public Set getFilePaths() {
        return filePaths;
    }

    /**
     * The directory at a path relative to the root, or null when the tree has none.
     */
    public DirectoryNode getNode(FileNode path) {
        if (path.isRoot())
            return getRoot();
        DirectoryNode parent = getNode(path.getParent());
        return parent != null ? (DirectoryNode) find(parent.getDirectoryChildren(), path.getName()) : null;
    }

    /**
     * Notes a node as reported by the scan.
     */
    public void addNode(Item node, boolean directory) {
        if (directory)
            directoryPaths.add(((DirectoryNode) node).getPath());
        else
            filePaths.add(((FileItem) node).getPath());
    }

    /**
     * A new directory below the one at parentPath.
     */
    public DirectoryNode createNode(FileNode path, ChangeSink sink, StatusCode status, ReachType reach, ReachType pendingReach, FileNode parentPath) {
        DirectoryNode parent = Preconditions.checkNotNull(getNode(parentPath), parentPath.toString());
        DirectoryNode node = DirectoryNode.create(path.getName(), null, null, null, false, status, reach, pendingReach, parent);
        parent.addChildDirectory(node);
        sink.record(parent);
        return node;
    }

    /**
     * Puts a file in the directory at parentPath, in place of the one of that name unless that has
     * the same status already.
     */
    public FileItem createFileNode(FileNode path, TreeStatus treeStatus, StatusFlags statusFlags, FileNode parentPath, StatusCode code, ChangeSink sink) {
        DirectoryNode parent = Preconditions.checkNotNull(getNode(parentPath), parentPath.toString());
        FileItem old = (FileItem) find(parent.getFileChildren(), path.getName());
        if (old != null && old.getStatusCode() == code)
            return old;
        FileItem item = new FileItem(path.getName(), treeStatus, statusFlags, code);
        item.setParent(parent);
        if (old != null)
            parent.removeFile(old);
        parent.addFile(item);
        if (old != null)
            sink.record(item);
        else
            sink.add(item);
        return item;
    }

    private static Object find(Iterable nodes, String name) {
        for (Iterator it = nodes.iterator(); it.hasNext(); ) {
            Object node = it.next();
            String nodeName = node instanceof FileItem ? ((FileItem) node).getName() : ((DirectoryNode) node).getName();
            if (nodeName.equals(name))
                return node;
        }
        return null;
    }
}
