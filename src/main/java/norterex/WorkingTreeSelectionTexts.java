package norterex;

/**
 * The texts of the dialog that chooses the working tree to remove from the project.
 */
final class WorkingTreeSelectionTexts {
    private WorkingTreeSelectionTexts() {
    }

    public static String getTitle() {
        return "Remove Working Tree";
    }

    public static String getMessage() {
        return "Choose a working tree of the project.";
    }

    public static String getHeaderText() {
        return "Which working tree do you want to remove from the project? Its folder stays as it is.";
    }

    public static String getOkText() {
        return "Remove";
    }
}
