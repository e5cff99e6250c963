package norterex;

/**
 * The input of a field is not valid.
 */
public final class ValidationException extends Exception {
}
