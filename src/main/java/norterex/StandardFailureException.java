package norterex;

/**
 * Adds nothing to GitException, so callers can catch it separately.
 */
public class StandardFailureException extends GitException {
}
