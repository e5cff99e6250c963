package norterex;

import java.io.File;

/**
 * Opens the repository context of a working tree with the git settings and the handles it was
 * made with; it owns the contexts it opens.
 */
public final class RepositoryContextFactory implements RepositoryOwner {
    private final GitEnvironment settings;
    private final RepositoryHandles handles;

    public RepositoryContextFactory(GitEnvironment settings, RepositoryHandles handles) {
        this.settings = settings;
        this.handles = handles;
    }

    public RepositoryContext open(File workTree) {
        return open(new WorkTreeRoot(workTree));
    }

    public RepositoryContext open(FileCacheLookup workTree) {
        File root = workTree.getFile(FileNode.ROOT);
        return new RepositoryContext(workTree, settings, RepositoryHandle.resolveGitDir(root), handles, this);
    }
}
