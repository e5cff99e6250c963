/*
 * Holds the fixed English texts of the log window: window titles, the compare action's name and
 * description, and the tooltip pattern for showing a window.
 */
package norterex;

/**
 * Texts of the log window.
 */
final class LogTexts {
    private LogTexts() {
    }

    static String compareWithWorkingTreeName() {
        return "Compare with Working Tree";
    }

    static String compareWithWorkingTreeDescription() {
        return "Show the changes between the selected file of the commit and its working tree file.";
    }

    static String commitsWindow() {
        return "Commits";
    }

    static String messageWindow() {
        return "Message";
    }

    static String detailsWindow() {
        return "Details";
    }

    static String directoriesWindow() {
        return "Directories";
    }

    static String filesWindow() {
        return "Files";
    }

    static String previewWindow() {
        return "Preview";
    }

    /**
     * Inserts the title as given, so showWindowDescription(filesWindow()) gives "Show the Files
     * window."
     */
    static String showWindowDescription(String window) {
        return "Show the " + window + " window.";
    }
}
