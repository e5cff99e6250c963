package norterex;

/**
 * Told before a window or dialog is shown.
 */
public interface WindowShowListener {
    void beforeShow();
}
