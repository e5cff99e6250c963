package norterex;

import java.io.File;
import java.io.IOException;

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
}
