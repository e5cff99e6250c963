package norterex;

/**
 * A file as the index of the working tree holds it.
 */
final class IndexChangeEntry extends ChangeEntry {
    IndexChangeEntry(FileNode path) {
        super(path, null);
    }
}
