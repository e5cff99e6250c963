/*
 * Immutable pair of a File and a String key, fixed at construction and read back through two
 * getters.
 */
package norterex;

import java.io.File;

final class FileKey {
    private final File file;
    private final String key;

    FileKey(File file, String key) {
        this.file = file;
        this.key = key;
    }

    final File getFile() {
        return file;
    }

    final String getKey() {
        return key;
    }
}
