package norterex;

/**
 * Shows tool dialogs.
 */
final class ToolDialogs {
    private ToolDialogs() {
    }

    /**
     * True when the user closed the dialog with OK.
     */
    static boolean showModal(ToolWindow tool, TaskContext context) {
        return MessageDialogs.showModal(tool, context);
    }
}
