/*
 * Holds a file by its path and opens a new input stream on it at each call; the caller closes it.
 */
package norterex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The bytes of a file.
 */
public final class BinaryContent {
    private final File file;

    public BinaryContent(File file) {
        this.file = file;
    }

    public InputStream openStream() throws IOException {
        return new FileInputStream(file);
    }

    /**
     * The file's path, as File.toString gives it.
     */
    public String toString() {
        return file.toString();
    }
}
