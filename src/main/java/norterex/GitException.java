package norterex;

/**
 * A Git operation failed; the details, if any, are shown apart from the message.
 */
public class GitException extends Exception {
    private final String details;

    public GitException() {
        this.details = null;
    }

    public GitException(String message) {
        this(message, (String) null);
    }

    public GitException(String message, String details) {
        super(message);
        this.details = details;
    }

    public GitException(String message, Throwable cause) {
        super(message, cause);
        this.details = null;
    }

    public GitException(Throwable cause) {
        super(cause);
        this.details = null;
    }

    public String getDetails() {
        return details;
    }
}
