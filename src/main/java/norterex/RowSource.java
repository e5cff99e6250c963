package norterex;

import java.util.List;

/**
 * A per-repository service that the log reads rows from.
 */
public interface RowSource {
    /**
     * The branches, remote branches and tags (CommitRow), each with the commit it points to.
     */
    List getRows() throws GitException;
}
