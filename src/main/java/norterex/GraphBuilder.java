package norterex;

import java.util.List;

/**
 * Builds the commit graph of a repository.
 */
public interface GraphBuilder {
    /**
     * Walks the history of the start commits (CommitId) that the excluded ones do not reach,
     * limited to the paths (FileNode), newest first; the visitor ends the walk. since and until
     * limit the commit dates (git's formats), author and message filter by pattern; null ones do
     * not limit.
     */
    void build(List paths, List starts, List excludes, String since, String until, String author, String message,
            boolean topological, GraphVisitor visitor) throws GitException;

    /**
     * The commit; null when the repository does not have it.
     */
    CommitNode getNode(CommitId commit) throws GitException;
}
