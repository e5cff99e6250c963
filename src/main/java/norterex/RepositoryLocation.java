package norterex;

import java.io.File;

/**
 * Where a repository is: its working tree folder.
 */
public final class RepositoryLocation {
    private final File directory;

    public RepositoryLocation(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return directory;
    }
}
