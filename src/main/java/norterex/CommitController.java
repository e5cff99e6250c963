package norterex;

/**
 * Runs the window's git commands in the background, their output in the output view.
 */
public interface CommitController {
    void run(RepositoryTask task, Object title);

    /**
     * The git context of a working tree, in the window's git environment.
     */
    RepositoryContext open(FileCacheLookup workTree);
}
