package norterex;

/**
 * Reads and writes files for a compare.
 */
public interface Transport {
}
