package norterex;

import java.io.File;
import java.util.List;

/**
 * A directory of a working tree.
 */
public final class DirectoryRef {
    private final File workTree;
    private final FileNode path;

    public DirectoryRef(File workTree, FileNode path) {
        this.workTree = workTree;
        this.path = path;
    }

    /**
     * The deepest directory that holds all the entries (files and directories of the status
     * tree); null when there are none or they are in several working trees.
     */
    public static DirectoryRef commonDirectory(List items) {
        File workTree = null;
        FileNode common = null;
        for (Object o : items) {
            Item item = (Item) o;
            FileNode node = item instanceof FileItem ? ((FileItem) item).getPath().getParent() : SelectedFiles.path(item);
            if (workTree == null) {
                workTree = SelectedFiles.workTree(item);
                common = node;
            } else if (!workTree.equals(SelectedFiles.workTree(item))) {
                return null;
            }
            while (!common.contains(node)) {
                common = common.getParent();
            }
        }
        return workTree != null ? new DirectoryRef(workTree, common) : null;
    }

    public File getWorkTree() {
        return workTree;
    }

    public FileNode getPath() {
        return path;
    }

    /**
     * The directory's name, "" for the root of the working tree.
     */
    public String getName() {
        return path.getName();
    }

    public File getDirectory() {
        return new WorkTreeRoot(workTree).toFile(path);
    }

    public String toString() {
        return getDirectory().getPath();
    }
}
