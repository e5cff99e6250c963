/*
 * Wraps the file a compare writes; openStream truncates any existing content, as FileOutputStream
 * does without append, and the caller closes the stream.
 */
package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file that a compare writes.
 */
public final class FileOutputSource {
    private final File file;

    public FileOutputSource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    OutputStream openStream() throws IOException {
        return new FileOutputStream(file);
    }
}
