package norterex;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the folder a file dialog chose from last, under the dialog's settings key, while the
 * program runs.
 */
final class LastDirectoryStore {
    private static final Map directories = new HashMap();
    private final String key;

    /**
     * The context holder is the dialog's; the folder does not depend on it.
     */
    LastDirectoryStore(String key, TaskContextHolder context) {
        this.key = key;
    }

    synchronized File getDirectory() {
        return (File) directories.get(key);
    }

    synchronized void setDirectory(File directory) {
        directories.put(key, directory);
    }
}
