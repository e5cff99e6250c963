package norterex;

import org.eclipse.jgit.lib.FileMode;
import org.eclipse.jgit.lib.ObjectId;

/**
 * What the index holds for a file against HEAD, with the id and mode of the entry and the kind of
 * conflict, if any.
 */
public final class TreeStatus {
    private final EntryType entryType;
    private final ObjectId id;
    private final FileMode mode;
    private final ConflictType conflict;

    public TreeStatus(EntryType entryType, ObjectId id, FileMode mode, ConflictType conflict) {
        this.entryType = entryType;
        this.id = id;
        this.mode = mode;
        this.conflict = conflict;
    }

    public EntryType getEntryType() {
        return entryType;
    }

    /**
     * FILE, SYMLINK, SUBMODULE or DIRECTORY, from the mode.
     */
    public EntryType getKind() {
        return mode == FileMode.GITLINK ? EntryType.SUBMODULE : mode == FileMode.SYMLINK ? EntryType.SYMLINK : mode == FileMode.TREE ? EntryType.DIRECTORY : EntryType.FILE;
    }

    public String toString() {
        return entryType + (conflict != null ? " " + conflict : "") + " " + id;
    }
}
