package norterex;

/**
 * Told when the window's tasks start and end running.
 */
public interface TaskListener {
    void beginBusy();

    void endBusy();
}
