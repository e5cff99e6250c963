package norterex;

import java.io.File;
import java.util.Map;

/**
 * Opens a repository in a window, as a RepositoryOpenTask asks later.
 */
interface RepositoryOpener {
    void open(Map options, boolean flag, String name, File directory, TaskContext context, FileSystemAccess filter);
}
