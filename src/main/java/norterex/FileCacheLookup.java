package norterex;

import java.io.File;

/**
 * A working tree: where the file of a node is.
 */
public interface FileCacheLookup {

    File getFile(FileNode node);
}
