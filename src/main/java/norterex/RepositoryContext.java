/*
 * Bundles what Git work in one repository needs: the file cache lookup, the Git environment
 * settings, the working directory, a repository handle and an owner. The first three must be
 * non-null, while the owner is stored as given. Service getters pass this context to a
 * DefaultRepositoryServices instance created in the constructor. ObjectCounter,
 * RepositoryMaintenance, StashCommands and ResetCommands are instead constructed around this
 * context on every call.
 */
package norterex;

import java.io.File;

/**
 * Defines the Git context used for executing commands inside a repository.
 */
public final class RepositoryContext {
    private final FileCacheLookup repository;
    private final GitEnvironment settings;
    private final File directory;
    private final RepositoryHandle tracker;
    private final RepositoryServices services;
    private final RepositoryOwner owner;

    public RepositoryContext(FileCacheLookup repository,
            GitEnvironment settings, File directory,
            RepositoryHandles registry, RepositoryOwner owner) {

        this.owner = owner;
        this.repository = Preconditions.checkNotNull(repository);
        this.settings = Preconditions.checkNotNull(settings);
        this.directory = Preconditions.checkNotNull(directory);

        // The handle is looked up once from the registry by the repository's root file.
        // refreshTracker refreshes this same handle rather than looking it up again.
        tracker = registry.getHandle(repository.getFile(FileNode.ROOT));
        services = new DefaultRepositoryServices();
    }

    public FileCacheLookup getRepository() {
        return repository;
    }

    public File getRepositoryFile() {
        return repository.getFile(FileNode.ROOT);
    }

    public GitEnvironment getSettings() {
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
        return services.getStatus(this);
    }

    public CommitWriter getCommitWriter() {
        return services.getCommitWriter(this);
    }

    public BranchManager getBranchManager() {
        return services.getBranchManager(this);
    }

    public WorkingTreeScanner getWorkingTreeScanner() {
        return services.getWorkingTreeScanner(this);
    }

    public GitOperations getGitOperations() {
        return services.getGitOperations(this);
    }

	/**
	 * Uses the repository and tracker passed in, not the ones held by this context.
	 */
	public GraphBuilder createGraphBuilder(FileCacheLookup repository, RepositoryHandle tracker) {
		return services.createGraphBuilder(repository, tracker);
	}

    public Pusher getPusher() {
        return services.getPusher(this);
    }

    /**
     * A new instance is built on each call, as in the maintenance, stash and reset getters below.
     */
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
     * Uses the settings passed in rather than this context's own settings.
     */
    public StashProvider getStashProvider(GitEnvironment settings) {
        return services.getStashProvider(settings);
    }

    public ConfigStore getConfigStore() {
        return services.getConfigStore(this);
    }

    public RebaseHandler getRebaseHandler() {
        return services.getRebaseHandler(this);
    }

    public IndexService getIndexService() {
        return services.getIndexService(this);
    }

    public SshSession createSshSession(
            Authenticator authenticator) {
        return services.createSshSession(authenticator, this);
    }

    /**
     * The command, to run in this repository.
     */
    public DefaultPushCommand createCommand(DefaultPushCommand command) {
        // Binds the command to this context through its in method and returns what that call
        // returns.
        return command.in(this);
    }

    public RepositoryOperations getRepositoryOperations() {
        return services.getRepositoryOperations(this);
    }

    public RepositoryInfo getRepositoryInfo() {
        // Read from the Git environment settings, not from the file cache lookup.
        return settings.getRepositoryInfo();
    }

    public RepositoryOwner getOwner() {
        return owner;
    }

}
