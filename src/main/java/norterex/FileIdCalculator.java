package norterex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The blob id of a file's content; null when it cannot be read.
 */
final class FileIdCalculator {
    private FileIdCalculator() {
    }

    public static CommitId calculate(File file) {
        try {
            return BytesIdCalculator.calculate(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return null;
        }
    }
}
