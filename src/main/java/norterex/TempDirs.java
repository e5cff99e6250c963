package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Temporary directories.
 */
final class TempDirs {
    private TempDirs() {
    }

    /**
     * Makes a new, empty directory in the system's temporary directory.
     */
    static File create(String prefix, String suffix) throws IOException {
        File dir = File.createTempFile(prefix, suffix);
        if (!dir.delete() || !dir.mkdir()) {
            throw new IOException("Could not create directory " + dir);
        }
        return dir;
    }

    /**
     * Writes the text into the file as UTF-8.
     */
    static void writeText(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
