package norterex;

import java.util.List;

/**
 * The refs of a repository; a store throws NotSupportedException for what it cannot do.
 */
public interface RefStore {

    List list() throws GitException;

    void updateRef(boolean isTransient, String id, Monitor monitor) throws GitException;

    void putObject(CommitId id, boolean isTransient, boolean shouldUpdate, Monitor monitor) throws GitException;

    void deleteObject(CommitId id, Monitor monitor) throws GitException;
}
