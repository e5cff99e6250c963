package norterex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stream and file helpers.
 */
public final class StreamUtil {
    private StreamUtil() {
    }

    /** Copies the rest of the input to the output; neither is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }

    /** True when both streams give the same bytes to their end; neither is closed. */
    public static boolean contentEquals(InputStream a, InputStream b) throws IOException {
        for (int c = a.read(); c == b.read(); c = a.read()) {
            if (c < 0) {
                return true;
            }
        }
        return false;
    }

    /** Copies the file over the target. */
    public static void copyFile(File source, File target) throws IOException {
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Deletes the file or directory with all it contains; false if something could not be deleted. */
    public static boolean deleteRecursively(File file) {
        File[] children = file.isDirectory() && !Files.isSymbolicLink(file.toPath()) ? file.listFiles() : null;
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                deleteRecursively(children[i]);
            }
        }
        return file.delete();
    }
}
