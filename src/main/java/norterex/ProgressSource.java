package norterex;

/**
 * Where a progress change comes from.
 */
public interface ProgressSource {
}
