package norterex;

/**
 * A commit that was selected in a log window, to go back to.
 */
final class HistoryEntry {
    private final LogEntry entry;
    private final FileNode file;

    HistoryEntry(LogEntry entry, FileNode file) {
        this.entry = entry;
        this.file = file;
    }

    LogEntry getEntry() {
        return entry;
    }

    CommitNode getCommit() {
        return entry.getCommit();
    }

    /**
     * The path the log shows.
     */
    FileNode getFile() {
        return file;
    }
}
