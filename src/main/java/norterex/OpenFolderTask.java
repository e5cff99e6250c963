/*
 * Opens the folder through java.awt.Desktop when run. An IOException is logged as a warning on the
 * setup logger and does not reach the caller.
 */
package norterex;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Shows the folder in the system's file manager.
 */
final class OpenFolderTask implements Runnable {
    private static final Logger LOG = LogFactory.getLogger("norterex.setup");
    private final File folder;

    OpenFolderTask(SetupFrame frame, File folder) {
        this.folder = folder;
    }

    public void run() {
        try {
            Desktop.getDesktop().open(folder);
        } catch (IOException e) {
            LOG.warn("Could not open " + folder, e);
        }
    }
}
