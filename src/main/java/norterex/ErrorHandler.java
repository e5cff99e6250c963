package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

public final class ErrorHandler {

    /**
     * @param e          Exception to handle.
     * @param file       File causing the exception.
     * @param log        Logger to be used for logging.
     * @param corruptSet Collection of all corrupt files.
     */
    public static void handleFileError(final Exception e, final File file, final Logger log, final Set corruptSet) {
        // The file is renamed before being added, so corruptSet holds the original path, not the
        // ".corrupt" name.
        quarantineCorruptFile(e, file, log);
        corruptSet.add(file);
    }

    /**
     * Exception handler for case that a file is not found. This is not treated as an error.
     *
     * @param e    Exception to handle.
     * @param file File causing the exception.
     * @param log  Logger to be used for logging.
     */
    public static void warnMissingFile(final FileNotFoundException e, final File file, final Logger log) {
        // Logged at debug level only, with no dialog.
        log.debug("File '" + file + "' not found. It will be created automatically. Details: " + e.getMessage());
    }

    /**
     * <p>General IO-error handler.</p>
     *
     * @param e           IOException to handle.
     * @param taskContext The TaskContext to display the dialog on.
     * @param log         Logger to be used for logging.
     */
    public static void handleIoError(final IOException e, final TaskContext taskContext, final Logger log) {
        showIoError(e, taskContext, log, "Processing Command");
    }

    private static void showIoError(final IOException e, final TaskContext taskContext, final Logger log, final String context) {
        // The full exception is logged, while the dialog shows only its message.
        log.trace(e.getMessage(), e);

        final String errorMessage = "An I/O-error occurred.";
        final String details = e.getMessage();
        MessageDialogs.showError(context, errorMessage + "\n\nDetails:\n" + details, null, taskContext);
    }

    private static void quarantineCorruptFile(final Exception e, final File file, final Logger log) {
        final String corrupted_filename = file.getAbsolutePath();
        final File corruptFile = new File(corrupted_filename);
        // Renamed in its own directory with ".corrupt" appended, for example settings.xml becomes
        // settings.xml.corrupt.
        corruptFile.renameTo(new File(corrupted_filename + ".corrupt"));
        log.trace("Error reading file " + corrupted_filename, e);
    }

    public static void showGitError(final GitException e, final TaskContext context) {
        // With details, the dialog shows the message as its text and the details separately.
        // Otherwise it shows a generic line with the message as details.
        if (e.getDetails() != null) {
            MessageDialogs.showError("Git operation failed", e.getMessage(), e.getDetails(), context);
        }
        else {
            MessageDialogs.showError("Git operation failed", "Executing Git operation has failed:",
                    e.getMessage(), context);
        }
    }

}
