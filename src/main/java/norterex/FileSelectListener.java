package norterex;

import java.io.File;

/**
 * Told when the file of a file dialog changes.
 */
public interface FileSelectListener {
    void fileChanged(File file);
}
