package norterex;

import java.io.File;

/**
 * A repository in the status tree, known by its work tree.
 */
public class RepositoryNode {
    private final File directory;
    private RepositoryState state;

    public RepositoryNode(File directory) {
        this.directory = Preconditions.checkNotNull(directory);
    }

    public File getDirectory() {
        return directory;
    }

    /**
     * The changes of the work tree as git status reports them, read again when refresh is set; a
     * failure to read them reads as no changes.
     */
    public synchronized RepositoryState getState(boolean refresh) {
        if (state == null || refresh) {
            try {
                state = RepositoryState.read(new GitEnvironment(null, null, null, null), directory);
            }
            catch (GitException e) {
                LogFactory.getLogger("norterex.core.repository").debug(e.getMessage());
                state = new RepositoryState();
            }
        }
        return state;
    }
}
