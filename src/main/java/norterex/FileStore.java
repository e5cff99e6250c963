package norterex;

/**
 * Writes files of a repository; a store throws NotSupportedException for what it cannot do.
 */
public interface FileStore {

    void writeFile(String id, Monitor monitor) throws GitException;

    void writeFileFlagged(String id, boolean isTransient, Monitor monitor) throws GitException;

    void writeAll(Monitor monitor) throws GitException;
}
