package norterex;

import java.io.File;

/**
 * Told when the file of a file dialog changes.
 */
public interface FileEditorListener {
    void fileChanged(File file);
}
