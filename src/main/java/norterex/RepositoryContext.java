package norterex;

import java.io.File;

/**
 * Defines the Git context used for executing commands inside a repository.
 */
public final class RepositoryContext {
    private final FileCacheLookup repository;
    private final AutocrlfProvider settings;
    private final File directory;
    private final RepositoryHandle tracker;
    private final RepositoryServices cache;
    private final RepositoryOwner owner;

    public RepositoryContext(FileCacheLookup repository,
            AutocrlfProvider settings, File directory,
            SvnRegistry typeProvider, RepositoryOwner owner) {

        // The owner is stored unchecked. The other three arguments must not be null.
        this.owner = owner;
        this.repository = (FileCacheLookup) Preconditions.checkNotNull(repository);
        this.settings = (AutocrlfProvider) Preconditions.checkNotNull(settings);
        this.directory = (File) Preconditions.checkNotNull(directory);

        // The tracker is resolved once, from the root file, at construction. refreshTracker always
        // refreshes this same handle.
        File repoFile = repository.getFile(FileNode.ROOT);
        tracker = typeProvider.getHandle(repoFile);
        // Every context creates its own services instance, and all getters below delegate to it.
        cache = new DefaultRepositoryServices();
    }

    public FileCacheLookup getRepository() {
        return repository;
    }

    public File getRepositoryFile() {
        return repository.getFile(FileNode.ROOT);
    }

    public AutocrlfProvider getSettings() {
        return settings;
    }

    public File getDirectory() {
        return directory;
    }

    public RepositoryHandle getTracker() {
        return tracker;
    }

    public void refreshTracker() {
        tracker.refresh();
    }

    public RowSource getStatus() {
        return cache.getFileStatusCache(this);
    }

    public CommitWriter getCommitWriter() {
        return cache.getCommitCache(this);
    }

    public BranchManager getBranchManager() {
        return cache.getBranchManager(this);
    }

    public WorkingTreeScanner getWorkingTreeScanner() {
        return cache.getWorkingTreeScanner(this);
    }

    public GitOperations getGitOperations() {
        return cache.getLogFilter(this);
    }

	/**
	 * Uses the given repository and tracker, not this context's fields.
	 */
	public GraphBuilder createDiffProvider(FileCacheLookup repository, RepositoryHandle tracker) {
		return cache.createDiffProvider(repository, tracker);
	}

    public Pusher getPusher() {
        return cache.getPusher(this);
    }

    public ObjectCounter getObjectCounter() {
        return new ObjectCounter(this);
    }

    public RepositoryMaintenance getMaintenance() {
        return new RepositoryMaintenance(this);
    }

    public StashCommands getStashCommands() {
        return new StashCommands(this);
    }

    public ResetCommands getCommands() {
        return new ResetCommands(this);
    }

    /**
     * Undoing the last commit opens it again.
     */
    public ResetCommands getTransactions() {
        return new ResetCommands(this);
    }

    /**
     * Uses the settings argument, not the settings field.
     */
    public StashProvider getStashProvider(AutocrlfProvider settings) {
        return cache.getStashProvider(settings);
    }

    public ConfigStore getConfigStore() {
        return cache.getConfigStore(this);
    }

    public RebaseHandler getRebaseHandler() {
        return cache.getRebaseHandler(this);
    }

    public IndexService getIndexService() {
        return cache.getIndexService(this);
    }

    public SshSession createSshSession(
            Authenticator formatException) {
        return cache.createSshSession(formatException, this);
    }

    /**
     * The command, to run in this repository.
     */
    public DefaultPushCommand createCommand(DefaultPushCommand command) {
        return command.in(this);
    }

    public RepositoryOperations getRepositoryOperations() {
        return cache.getHistoryModel(this);
    }

    /**
     * The repository info comes from the settings, not from the services.
     */
    public RepositoryInfo getRepositoryInfo() {
        return settings.getRepositoryInfo();
    }

    public RepositoryOwner getOwner() {
        return owner;
    }

}
