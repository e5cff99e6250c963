package norterex;

/**
 * What a file dialog's Browse button lets the user choose, as a JFileChooser selection mode.
 */
public final class FileSelectConfig {
    private final int selectionMode;

    public FileSelectConfig(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    int getSelectionMode() {
        return selectionMode;
    }
}
