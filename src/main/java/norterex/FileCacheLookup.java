package norterex;

import java.io.File;

/**
 * A working tree: where the file of a node is.
 */
public interface FileCacheLookup {

    File getFile(FileNode node);

    /**
     * The file of the node as the user is shown it.
     */
    default String toDisplayString(FileNode node) {
        return getFile(node).getPath();
    }
}
