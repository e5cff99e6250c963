package norterex;

/**
 * Git operations on a repository.
 */
public interface GitOperations {
    void setConfigValue(String key, String value, Monitor monitor) throws GitException;

    /**
     * Applies the changes of the commit to the working tree and the index, without committing.
     * A pick that stops with conflicts throws CherryPickException.
     */
    void cherryPickNoCommit(CommitId commit, Monitor monitor) throws GitException;
}
