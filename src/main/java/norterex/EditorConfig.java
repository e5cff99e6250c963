package norterex;

/**
 * What a file dialog's Browse button lets the user choose, as a JFileChooser selection mode.
 */
public final class EditorConfig {
    private final int selectionMode;

    public EditorConfig(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    int getSelectionMode() {
        return selectionMode;
    }
}
