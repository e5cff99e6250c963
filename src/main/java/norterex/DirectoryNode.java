package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * A directory of the status tree. Its status is fixed; a change builds a new node that takes the
 * old one's place (NodeReplacer). Only its place in the tree and its children change.
 */
public final class DirectoryNode implements Item {
    private final String name;
    private final RepositoryNode commitRef;
    private final String localRef;
    private final String remoteRef;
    private final boolean recursive;
    private final StatusCode treeRef;
    private final ReachType childrenStatus;
    private final ReachType pendingStatus;
    private DirectoryNode parent;
    private final List directories = new ArrayList();
    private final List files = new ArrayList();

    private DirectoryNode(String name, RepositoryNode commitRef, String localRef, String remoteRef, boolean recursive, StatusCode treeRef, ReachType childrenStatus, ReachType pendingStatus, DirectoryNode parent) {
        this.name = Preconditions.checkNotNull(name);
        this.commitRef = commitRef;
        this.localRef = localRef;
        this.remoteRef = remoteRef;
        this.recursive = recursive;
        this.treeRef = treeRef;
        this.childrenStatus = childrenStatus;
        this.pendingStatus = pendingStatus;
        this.parent = parent;
    }

    /**
     * commitRef is the repository whose work tree this directory is (the root, a submodule), else
     * null; localRef and remoteRef name its branch and the branch that one tracks. The node points
     * to parent but is not yet among its children. A root has the name "".
     */
    public static DirectoryNode create(String name, RepositoryNode commitRef, String localRef, String remoteRef, boolean recursive, StatusCode treeRef, ReachType childrenStatus, ReachType pendingStatus, DirectoryNode parent) {
        return new DirectoryNode(name, commitRef, localRef, remoteRef, recursive, treeRef, childrenStatus, pendingStatus, parent);
    }

    /**
     * True when the nodes show the same: all but place and children are equal.
     */
    public static boolean isEquivalent(DirectoryNode a, DirectoryNode b) {
        return a.name.equals(b.name) && a.commitRef == b.commitRef && ObjectUtil.equal(a.localRef, b.localRef) && ObjectUtil.equal(a.remoteRef, b.remoteRef)
                && a.recursive == b.recursive && a.treeRef == b.treeRef && a.childrenStatus == b.childrenStatus && a.pendingStatus == b.pendingStatus;
    }

    public String getName() {
        return name;
    }

    public FileNode getPath() {
        return parent == null ? FileNode.ROOT : FileNode.resolve(parent.getPath(), FileNode.of(name));
    }

    public Item getNode() {
        return this;
    }

    public RepositoryNode getCommitRef() {
        return commitRef;
    }

    /**
     * The repository this directory lies in: its own, or, when inherit is set, the nearest above.
     */
    public RepositoryNode getRepository(boolean inherit) {
        return commitRef != null || !inherit || parent == null ? commitRef : parent.getRepository(true);
    }

    public String getLocalRef() {
        return localRef;
    }

    public String getRemoteRef() {
        return remoteRef;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public StatusCode getTreeRef() {
        return treeRef;
    }

    /**
     * Whether the directory shows changes of its own.
     */
    public boolean isModified() {
        return StatusCode.hasChanges(treeRef);
    }

    public ReachType getChildrenStatus() {
        return childrenStatus;
    }

    public ReachType getPendingStatus() {
        return pendingStatus;
    }

    public DirectoryNode getParent() {
        return parent;
    }

    public void setParent(DirectoryNode parent) {
        this.parent = parent;
    }

    public List getDirectoryChildren() {
        return directories;
    }

    public List getFileChildren() {
        return files;
    }

    public boolean addChildDirectory(DirectoryNode node) {
        return directories.add(node);
    }

    public boolean removeChildDirectory(DirectoryNode node) {
        return directories.remove(node);
    }

    public boolean addFile(FileItem file) {
        return files.add(file);
    }

    public boolean removeFile(FileItem file) {
        return files.remove(file);
    }

    public String toString() {
        return getPath() + ": " + treeRef;
    }
}
