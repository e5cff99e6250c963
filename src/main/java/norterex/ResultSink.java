package norterex;

/**
 * Takes the statuses of directories and files of a repository.
 */
public interface ResultSink {
    void addEntry(FileStatusEntry entry, FileCacheLookup lookup);

    void addResult(FileStatus status, FileCacheLookup lookup);
}
