package norterex;

/**
 * Handles the user errors of a task and the property errors of a settings file being read.
 */
public interface ErrorListener {
    void handle(UserException e);

    void onError(PropertyException e);
}
