package norterex;

/**
 * The stored type is known but no longer read, so its element is skipped.
 */
public class IgnoredElementException extends ReferenceException {

    public IgnoredElementException(String message) {
        super(message);
    }
}
