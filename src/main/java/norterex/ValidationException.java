package norterex;

/**
 * The input of a field is not valid.
 */
public final class ValidationException extends Exception {
    public ValidationException() {
    }

    /**
     * The message tells the user what to enter.
     */
    public ValidationException(String message) {
        super(message);
    }
}
