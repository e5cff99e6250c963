package norterex;

import java.io.File;

/**
 * The status of one file as WorkTreeStatusScanner reports it.
 */
public final class FileStatus {
    private final FileNode target;
    private final FileNode path;
    private final TreeStatus treeStatus;
    private final StatusFlags statusFlags;

    /**
     * target is the path as the index spells it; treeStatus is null for a file git does not track.
     * file and staged (whether the index differs from HEAD) are not kept.
     */
    public FileStatus(File file, FileNode target, FileNode path, boolean staged, TreeStatus treeStatus, StatusFlags statusFlags) {
        this.target = target;
        this.path = path;
        this.treeStatus = treeStatus;
        this.statusFlags = Preconditions.checkNotNull(statusFlags);
    }

    public FileNode getPath() {
        return path;
    }

    public FileNode getTarget() {
        return target;
    }

    public TreeStatus getTreeStatus() {
        return treeStatus;
    }

    public StatusFlags getStatusFlags() {
        return statusFlags;
    }

    /**
     * A conflict, then an ignored or untracked file, then a staged removal come first; otherwise
     * the work tree and the index each add their change.
     */
    public StatusCode getStatusCode() {
        EntryType staging = treeStatus != null ? treeStatus.getEntryType() : EntryType.NONE;
        StatusType type = statusFlags.getType();
        if (staging == EntryType.CONFLICT)
            return StatusCode.CONFLICT;
        if (type == StatusType.IGNORED)
            return StatusCode.IGNORED;
        if (staging == EntryType.REMOVED)
            return StatusCode.STAGED_DELETED;
        if (type == StatusType.UNTRACKED)
            return StatusCode.UNTRACKED;
        if (type == StatusType.MISSING)
            return StatusCode.UNSTAGED_DELETED;
        if (type == StatusType.MODIFIED || type == StatusType.ADDED)
            return staging == EntryType.UNCHANGED ? StatusCode.UNSTAGED_MODIFIED : StatusCode.MODIFIED_BOTH;
        if (staging == EntryType.ADDED)
            return StatusCode.STAGED_NEW;
        return staging == EntryType.MODIFIED ? StatusCode.STAGED_MODIFIED : StatusCode.UNMODIFIED;
    }

    public String toString() {
        return path + ": " + getStatusCode() + " (" + treeStatus + ", " + statusFlags + ")";
    }
}
