package norterex;

/**
 * A file with the kind of its index entry and the state of its work tree file.
 */
final class FileResult {
    private final RepositoryPath file;
    private final EntryType kind;
    private final StatusType statusType;

    FileResult(RepositoryPath file, EntryType kind, StatusType statusType) {
        this.file = file;
        this.kind = kind;
        this.statusType = statusType;
    }

    RepositoryPath getFile() {
        return file;
    }
}
