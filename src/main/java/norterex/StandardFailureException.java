package norterex;

/**
 * Adds nothing to ScanException, so callers can catch it separately.
 */
public class StandardFailureException extends ScanException {
}
