package norterex;

/**
 * A state the program does not expect.
 */
public class UnknownKindException extends IllegalStateException {
    public UnknownKindException() {
    }

    public UnknownKindException(String message) {
        super(message);
    }

    public UnknownKindException(Throwable cause) {
        super(cause);
    }
}
