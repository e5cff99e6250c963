/*
 * Each static getter returns one constant string: the four menu titles, and the labels and tool
 * tips of Save and Save As. The private constructor keeps the class from being instantiated.
 */
package norterex;

/**
 * Fixed English texts of the file editor window.
 */
final class EditorTexts {
    private EditorTexts() {
    }

    static String getFileMenuTitle() {
        return "File";
    }

    static String getEditMenuTitle() {
        return "Edit";
    }

    static String getGoToMenuTitle() {
        return "Go To";
    }

    static String getViewMenuTitle() {
        return "View";
    }

    static String getSaveLabel() {
        return "Save";
    }

    static String getSaveTooltip() {
        return "Save the file.";
    }

    static String getSaveAsLabel() {
        return "Save As...";
    }

    static String getSaveAsTooltip() {
        return "Save the text in another file.";
    }
}
