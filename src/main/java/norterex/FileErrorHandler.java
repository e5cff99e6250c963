package norterex;

import java.io.File;
import java.io.IOException;

/**
 * Handles the failure of a file operation on one file of a selection.
 */
abstract class FileErrorHandler {
    final FileSelection selection;

    FileErrorHandler(FileSelection selection) {
        this.selection = selection;
    }

    protected abstract void handleError(IOException exception, File file);
}
