package norterex;

import java.io.File;

/**
 * Tells the folders that hold a Git repository: the top folder of a working tree, or a bare
 * repository.
 */
final class RepositoryDetector {
    private RepositoryDetector() {
    }

    static boolean isRepository(File directory) {
        return RepositoryHandle.resolveGitDir(directory).isDirectory()
                || new File(directory, "HEAD").isFile() && new File(directory, "objects").isDirectory();
    }
}
