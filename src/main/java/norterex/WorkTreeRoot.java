package norterex;

import java.io.File;

/**
 * Maps between the files of a work tree and their paths.
 */
public final class WorkTreeRoot implements FileCacheLookup {
    private final File directory;

    public WorkTreeRoot(File directory) {
        this.directory = Preconditions.checkNotNull(directory);
    }

    /**
     * The repository of the directory's working tree; null for no directory.
     */
    public static FileCacheLookup findRepository(DirectoryRef directory) {
        return directory != null ? new GitRepository(directory.getWorkTree()) : null;
    }

    public File getFile(FileNode path) {
        return toFile(path);
    }

    public File toFile(FileNode path) {
        return path.isRoot() ? directory : new File(directory, path.getPath().substring(1));
    }

    /**
     * Null for a file outside the work tree.
     */
    public FileNode toNode(File file) {
        return PathUtil.relativize(directory, file);
    }
}
