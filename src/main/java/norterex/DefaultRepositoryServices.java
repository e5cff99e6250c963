package norterex;

import java.io.File;

/**
 * Every method builds a new instance on each call and caches nothing here. A caller that needs one
 * shared instance must keep it itself.
 */
public class DefaultRepositoryServices implements RepositoryServices {

    public RowSource getFileStatusCache(RepositoryContext w) {
        return new GitBranchTagCommands(w);
    }

    public CommitWriter getCommitCache(RepositoryContext w) {
        return new DefaultCommitWriter(w);
    }

    public BranchManager getBranchManager(RepositoryContext w) {
        return new DefaultBranchManager(w);
    }

    public WorkingTreeScanner getWorkingTreeScanner(RepositoryContext w) {
        return new DefaultWorkingTreeScanner(w);
    }

    /**
     * The node is built from the given AutocrlfProvider and file, with no RepositoryContext.
     */
    public RepositoryNode openNode(AutocrlfProvider clc, File nodeFile2) {
        return new DefaultRepositoryNode(clc, nodeFile2);
    }

    public GitOperations getLogFilter(RepositoryContext w) {
        return new DefaultGitOperations(w);
    }

    public GraphBuilder createDiffProvider(FileCacheLookup clc, RepositoryHandle tp) {
        return new LogGraphBuilder(tp);
    }

    public Pusher getPusher(RepositoryContext w) {
        return new RemoteCommands(w);
    }

    public StashProvider getStashProvider(AutocrlfProvider clc) {
        return new DefaultStashProvider(clc);
    }

    public ConfigStore getConfigStore(RepositoryContext w) {
        return new DefaultConfigStore(w);
    }

    public RebaseHandler getRebaseHandler(RepositoryContext w) {
        return new DefaultRebaseHandler(w);
    }

    public IndexService getIndexService(RepositoryContext w) {
        return new DefaultIndexService(w);
    }

    public SshSession createSshSession(Authenticator om, RepositoryContext w) {
        return new DefaultSshSession(w);
    }

    public Transport createTransport(Authenticator om, AutocrlfProvider clc) {
        return new DefaultTransport(clc);
    }

    public RepositoryOperations getHistoryModel(RepositoryContext w) {
        return new DefaultRepositoryOperations(w);
    }
}
