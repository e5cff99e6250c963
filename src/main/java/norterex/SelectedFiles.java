package norterex;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The files and working trees of selected status entries.
 */
final class SelectedFiles {
    private SelectedFiles() {
    }

    /**
     * The working tree an entry belongs to.
     */
    static File workTree(Item item) {
        DirectoryNode directory = item instanceof DirectoryNode ? (DirectoryNode) item : ((FileItem) item).getParent();
        return directory.getRepository(true).getDirectory();
    }

    static FileNode path(Item item) {
        return item instanceof DirectoryNode ? ((DirectoryNode) item).getPath() : ((FileItem) item).getPath();
    }

    /**
     * The file or directory in its repository.
     */
    static RepositoryPath toEntry(Item item) {
        return new RepositoryPath(new GitRepository(workTree(item)), path(item));
    }

    /**
     * The path git takes: relative to the working tree, without a leading '/'.
     */
    static String gitPath(Item item) {
        return path(item).getPath().substring(1);
    }

    /**
     * The path as a git argument: relative to the working tree; the root directory, "/", is ".".
     */
    static String gitArgument(FileNode path) {
        return path.isRoot() ? "." : path.getPath().substring(1);
    }

    static File toFile(Item item) {
        return new WorkTreeRoot(workTree(item)).toFile(path(item));
    }

    /**
     * The working trees of the entries, each once.
     */
    static Set workTrees(List items) {
        Set trees = new LinkedHashSet();
        for (Object item : items) {
            trees.add(workTree((Item) item));
        }
        return trees;
    }
}
