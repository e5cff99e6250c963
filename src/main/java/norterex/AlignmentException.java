package norterex;

/**
 * Thrown when an alignment of two texts is aborted.
 */
public class AlignmentException extends Exception {
    public AlignmentException(String message) {
        super(message);
    }
}
