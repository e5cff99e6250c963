/*
 * Declares one factory method per service a repository context hands out. All but two take the
 * context itself, so an implementation can build each service around that context's repository and
 * settings.
 */
package norterex;

/**
 * Builds the services a repository context hands out.
 */
public interface RepositoryServices {

    RowSource getStatus(RepositoryContext context);

    CommitWriter getCommitWriter(RepositoryContext context);

    BranchManager getBranchManager(RepositoryContext context);

    WorkingTreeScanner getWorkingTreeScanner(RepositoryContext context);

    GitOperations getGitOperations(RepositoryContext context);

    /**
     * The graph builder is made from a work tree lookup and a repository handle, with no context.
     */
    GraphBuilder createGraphBuilder(FileCacheLookup repository, RepositoryHandle tracker);

    Pusher getPusher(RepositoryContext context);

    /**
     * The stash provider needs only git settings, not a whole context.
     */
    StashProvider getStashProvider(GitEnvironment settings);

    ConfigStore getConfigStore(RepositoryContext context);

    RebaseHandler getRebaseHandler(RepositoryContext context);

    IndexService getIndexService(RepositoryContext context);

    SshSession createSshSession(Authenticator authenticator, RepositoryContext context);

    RepositoryOperations getRepositoryOperations(RepositoryContext context);
}
