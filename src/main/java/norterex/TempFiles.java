/*
 * Creates temporary files inside one per-process directory made on first use. getTempDir creates
 * that directory and a lock file, passing the open lock stream to a WiperHook shutdown hook; if
 * that setup fails, the process exits.
 */
package norterex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TempFiles {

    static File tempDir;

    public static File createTempFile(String prefix, String suffix, String content) throws IOException {
        return createTempFileIn(prefix, suffix, content, getTempDir());
    }
    public static File getTempDir() {
        if (tempDir == null) {
            FileOutputStream lockStream;
            try {
                tempDir = TempDirs.create("norterex", "tmp");
                File lockFile = File.createTempFile("norterex", "lock", tempDir);
                lockStream = new FileOutputStream(lockFile);
            } catch (IOException e) {
                Logger log = LogFactory.getLogger("norterex.system");
                log.fatal("Could not create temp directory");
                System.exit(-1);
                // System.exit does not return normally; the throw lets lockStream count as
                // assigned on the path that reaches the shutdown hook.
                throw new RuntimeException();
            }
            Runtime.getRuntime().addShutdownHook(new WiperHook("TempDirectoryWiper", lockStream));
        }
        return tempDir;
    }

    private TempFiles() {
    }

    private static File createTempFileIn(String prefix, String suffix, String content, File dir) throws IOException {
        // Prefix and suffix form the name prefix and content becomes the suffix; e.g. ("a", "b",
        // "c") yields a name like a_b_<random>_c.
        return File.createTempFile(prefix + "_" + suffix + "_", "_" + content, dir);
    }

}
