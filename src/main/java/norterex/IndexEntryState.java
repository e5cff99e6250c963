package norterex;

import java.io.File;
import java.util.List;

import org.eclipse.jgit.lib.GitIndex;
import org.eclipse.jgit.lib.TreeEntry;

/**
 * What StatusScanner knows of one path: its index and HEAD entries and how they differ, or, for a
 * directory, the paths below it by kind. workDir is the work tree a path lies in, set for submodules.
 */
final class IndexEntryState {
    private GitIndex.Entry indexEntry;
    private TreeEntry treeEntry;
    private ChangeType status;
    private FileNode path;
    private File workDir;
    private List files;
    private List directories;
    private List submodules;

    void setEntries(TreeEntry treeEntry, GitIndex.Entry indexEntry, ChangeType status, FileNode path) {
        this.treeEntry = treeEntry;
        this.indexEntry = indexEntry;
        this.status = status;
        this.path = path;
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
    public FileNode getPath() {
        return path;
    }

    /**
     * True when the index differs from HEAD.
     */
    public boolean isDirty() {
        return status != null && status != ChangeType.UNMODIFIED;
    }

    public File getWorkDir() {
        return workDir;
    }

    public void setWorkDir(File workDir) {
        this.workDir = workDir;
    }

    public List getFiles() {
        return files;
    }

    public void setFiles(List files) {
        this.files = files;
    }

    public List getDirectories() {
        return directories;
    }

    public void setDirectories(List directories) {
        this.directories = directories;
    }

    public List getSubmodules() {
        return submodules;
    }

    public void setSubmodules(List submodules) {
        this.submodules = submodules;
    }
}
