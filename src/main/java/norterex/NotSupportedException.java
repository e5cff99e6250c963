package norterex;

/**
 * Thrown by a store for a query it does not support, so a caller can ask another store.
 */
public class NotSupportedException extends RuntimeException {
}
