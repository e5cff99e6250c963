package norterex;

/**
 * Receives written text.
 */
public interface TextOutput {
    void write(String text);
}
