/*
 * Hands out the command-line implementations of the repository services: each method wraps its
 * argument in the matching class. Most take a RepositoryContext; the stash provider and the
 * transport get only the GitEnvironment, and the node gets the settings and the directory.
 */
package norterex;

import java.io.File;

/**
 * Every method builds a new instance on each call and caches nothing here. A caller that needs one
 * shared instance must keep it itself.
 */
public class DefaultRepositoryServices implements RepositoryServices {

    public RowSource getStatus(RepositoryContext context) {
        // The status rows come from GitBranchTagCommands.
        return new GitBranchTagCommands(context);
    }

    public CommitWriter getCommitWriter(RepositoryContext context) {
        return new DefaultCommitWriter(context);
    }

    public BranchManager getBranchManager(RepositoryContext context) {
        return new DefaultBranchManager(context);
    }

    public WorkingTreeScanner getWorkingTreeScanner(RepositoryContext context) {
        return new DefaultWorkingTreeScanner(context);
    }

    /**
     * The node is built from the given GitEnvironment and file, with no RepositoryContext.
     */
    public RepositoryNode openNode(GitEnvironment settings, File directory) {
        return new DefaultRepositoryNode(settings, directory);
    }

    public GitOperations getGitOperations(RepositoryContext context) {
        return new DefaultGitOperations(context);
    }

    public GraphBuilder createGraphBuilder(FileCacheLookup repository, RepositoryHandle tracker) {
        // Only the tracker is used; the repository argument is ignored.
        return new LogGraphBuilder(tracker);
    }

    public Pusher getPusher(RepositoryContext context) {
        // Pushing goes through RemoteCommands, not DefaultPushCommand.
        return new RemoteCommands(context);
    }

    public StashProvider getStashProvider(GitEnvironment settings) {
        return new DefaultStashProvider(settings);
    }

    public ConfigStore getConfigStore(RepositoryContext context) {
        return new DefaultConfigStore(context);
    }

    public RebaseHandler getRebaseHandler(RepositoryContext context) {
        return new DefaultRebaseHandler(context);
    }

    public IndexService getIndexService(RepositoryContext context) {
        return new DefaultIndexService(context);
    }

    public SshSession createSshSession(Authenticator authenticator, RepositoryContext context) {
        // The authenticator is not passed on; the session gets only the context.
        return new DefaultSshSession(context);
    }

    public Transport createTransport(Authenticator authenticator, GitEnvironment settings) {
        // The authenticator is ignored here as well, and the transport is built from the settings
        // alone.
        return new DefaultTransport(settings);
    }

    public RepositoryOperations getRepositoryOperations(RepositoryContext context) {
        return new DefaultRepositoryOperations(context);
    }
}
