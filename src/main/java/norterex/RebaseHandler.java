package norterex;

/**
 * Rebases the branches of a repository.
 */
public interface RebaseHandler {
    /**
     * Rebases the current branch, or the commit start when not null, onto the commit: the commits
     * it has after upstream.
     */
    void rebase(String onto, String upstream, String start, Monitor monitor) throws GitException;
}
