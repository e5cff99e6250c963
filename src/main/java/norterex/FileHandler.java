/*
 * Callback that is handed a File to process; each implementation decides what handling means.
 */
package norterex;

import java.io.File;

public interface FileHandler {
    public void handleFile(File file);
}
