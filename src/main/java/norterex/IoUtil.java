package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers.
 */
public final class IoUtil {
    private IoUtil() {
    }

    /**
     * Copies the default file into place when the file is missing; an existing file is kept.
     */
    public static void ensure(File file, File defaultFile) throws IOException {
        if (file.exists()) {
            return;
        }
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.copy(defaultFile.toPath(), file.toPath());
    }
}
