/*
 * An immutable bundle of the repository handle, file access, git environment and progress monitor
 * a status scan works with.
 */
package norterex;

/**
 * What a status scan of one repository needs.
 */
public final class ScanRequest {
    private final RepositoryHandle repositoryHandle;
    private final FileSystemAccess fileFilter;
    private final GitEnvironment options;
    private final ProgressMonitor callback;

    /**
     * Stores the arguments as given, without null checks.
     */
    public ScanRequest(RepositoryHandle repositoryHandle, FileSystemAccess fileFilter, GitEnvironment options, ProgressMonitor callback) {
        this.repositoryHandle = repositoryHandle;
        this.fileFilter = fileFilter;
        this.options = options;
        this.callback = callback;
    }

    public RepositoryHandle getRepositoryHandle() {
        return repositoryHandle;
    }

    public FileSystemAccess getFileFilter() {
        return fileFilter;
    }

    public GitEnvironment getOptions() {
        return options;
    }

    public ProgressMonitor getCallback() {
        return callback;
    }
}
