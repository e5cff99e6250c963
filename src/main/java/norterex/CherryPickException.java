package norterex;

/**
 * A cherry-pick stopped with conflicts in the working tree.
 */
public final class CherryPickException extends GitException {
    public CherryPickException(String message, String details) {
        super(message, details);
    }
}
