package norterex;

import java.io.File;

/**
 * The file an editor window shows, so that opening it again brings that window to the front.
 */
final class FileMarker {
    private final File file;

    FileMarker(File file) {
        this.file = file.getAbsoluteFile();
    }

    File getFile() {
        return file;
    }

    public boolean equals(Object o) {
        return o instanceof FileMarker && ((FileMarker) o).file.equals(file);
    }

    public int hashCode() {
        return file.hashCode();
    }
}
