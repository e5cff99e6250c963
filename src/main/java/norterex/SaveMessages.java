/*
 * Fixed user-facing strings for the save and HTML-export commands. Only the export title goes
 * through Messages.translate; the rest are returned as written.
 */
package norterex;

import java.io.IOException;

public class SaveMessages {
    public static String getMenuText() {
        return "Save";
    }

    public static String getButtonText() {
        return "Save";
    }

    public static String getTooltip() {
        return "Save file modifications.";
    }

    public static String getTitle() {
        return "Save";
    }

    public static String getErrorMessage(IOException e) {
        // The exception's message follows a blank line and a "Details:" heading.
        return "Could not save file.\n\nDetails:\n" + e.getMessage();
    }

    public static String getExportTitle() {
        return Messages.translate("Export as HTML-File");
    }

    public static String getExportTooltip() {
        return "Create a colored HTML-file. Can be also used for printing.";
    }
}
