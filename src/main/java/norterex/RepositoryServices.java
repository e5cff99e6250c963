package norterex;

/**
 * Builds the services a repository context hands out.
 */
public interface RepositoryServices {

    RowSource getFileStatusCache(RepositoryContext w);

    CommitWriter getCommitCache(RepositoryContext w);

    BranchManager getBranchManager(RepositoryContext w);

    WorkingTreeScanner getWorkingTreeScanner(RepositoryContext w);

    GitOperations getLogFilter(RepositoryContext w);

    GraphBuilder createDiffProvider(FileCacheLookup clc, RepositoryHandle tp);

    Pusher getPusher(RepositoryContext w);

    StashProvider getStashProvider(AutocrlfProvider clc);

    ConfigStore getConfigStore(RepositoryContext w);

    RebaseHandler getRebaseHandler(RepositoryContext w);

    IndexService getIndexService(RepositoryContext w);

    SshSession createSshSession(Authenticator om, RepositoryContext w);

    RepositoryOperations getHistoryModel(RepositoryContext w);
}
