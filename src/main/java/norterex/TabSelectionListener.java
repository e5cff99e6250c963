package norterex;

/**
 * Told when another editor of a window becomes the selected one.
 */
public interface TabSelectionListener {
    void selectionChanged();
}
