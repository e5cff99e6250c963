package norterex;

import java.io.File;
import java.util.List;

import org.eclipse.jgit.lib.GitIndex;
import org.eclipse.jgit.lib.TreeEntry;

/**
 * What StatusScanner knows of one path: its index and HEAD entries and how they differ, or, for a
 * directory, the paths below it by kind. file is the work tree a path lies in, set for submodules.
 */
final class IndexEntryState {
    private GitIndex.Entry indexEntry;
    private TreeEntry treeEntry;
    private ChangeType status;
    private FileNode repository;
    private File file;
    private List children;
    private List addedItems;
    private List removedItems;

    void setEntries(TreeEntry treeEntry, GitIndex.Entry indexEntry, ChangeType status, FileNode repository) {
        this.treeEntry = treeEntry;
        this.indexEntry = indexEntry;
        this.status = status;
        this.repository = repository;
    }

    public GitIndex.Entry getIndexEntry() {
        return indexEntry;
    }

    public TreeEntry getTreeEntry() {
        return treeEntry;
    }

    /**
     * How the index differs from HEAD; null for a directory.
     */
    public ChangeType getStatus() {
        return status;
    }

    /**
     * The path as the index spells it; null for a directory.
     */
    public FileNode getRepository() {
        return repository;
    }

    /**
     * True when the index differs from HEAD.
     */
    public boolean isDirty() {
        return status != null && status != ChangeType.UNMODIFIED;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public List getChildren() {
        return children;
    }

    public void setChildren(List children) {
        this.children = children;
    }

    public List getAddedItems() {
        return addedItems;
    }

    public void setAddedItems(List addedItems) {
        this.addedItems = addedItems;
    }

    public List getRemovedItems() {
        return removedItems;
    }

    public void setRemovedItems(List removedItems) {
        this.removedItems = removedItems;
    }
}
