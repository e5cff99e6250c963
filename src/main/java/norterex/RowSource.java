package norterex;

/**
 * A per-repository service that the log reads rows from.
 */
public interface RowSource {
}
