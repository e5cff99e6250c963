package norterex;

/**
 * Rebases the branches of a repository.
 */
public interface RebaseHandler {
    /**
     * Rebases the current branch onto the commit: the commits it has after upstream.
     */
    void rebase(String onto, String upstream, Monitor monitor) throws GitException;
}
