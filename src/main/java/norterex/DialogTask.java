package norterex;

/**
 * Shows a window; a modal dialog returns when it is closed.
 */
public interface DialogTask {
    void show();
}
