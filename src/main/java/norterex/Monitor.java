package norterex;

/**
 * Receives the lines a git command writes: its output and its error output (errors, warnings,
 * progress).
 */
public interface Monitor {

    void handleOutput(String line);

    void handleError(String line);
}
