package norterex;

/**
 * Handles the user errors of a task.
 */
public interface ErrorListener {
    void handle(UserException e);
}
