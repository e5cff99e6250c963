package norterex;

import java.io.File;

/**
 * The status of one directory as WorkTreeStatusScanner reports it.
 */
public final class FileStatusEntry {
    private final FileNode statusDetail;
    private final FileNode path;
    private final StatusCode statusCode;

    /**
     * statusDetail is the path as the index spells it, or the submodule the directory lies in.
     */
    public FileStatusEntry(File file, FileNode statusDetail, FileNode path, StatusCode statusCode) {
        this.statusDetail = statusDetail;
        this.path = path;
        this.statusCode = statusCode;
    }

    public FileNode getPath() {
        return path;
    }

    public FileNode getStatusDetail() {
        return statusDetail;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String toString() {
        return path + ": " + statusCode;
    }
}
