package norterex;

import java.io.File;

/**
 * Told when the user chose a file with a file dialog's Browse button.
 */
public interface BrowseListener {
    void fileChosen(File file);
}
