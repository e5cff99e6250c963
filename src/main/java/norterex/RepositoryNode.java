package norterex;

import java.io.File;

/**
 * A repository in the status tree, known by its work tree.
 */
public class RepositoryNode {
    private final File directory;

    public RepositoryNode(File directory) {
        this.directory = (File) Preconditions.checkNotNull(directory);
    }

    public File getDirectory() {
        return directory;
    }
}
