package norterex;

import java.io.File;

/**
 * Told when the user chose a file with a file dialog's Browse button.
 */
public interface EditorEvents {
    void fileChosen(File file);
}
