package norterex;

/**
 * Takes paths by their status.
 */
public interface PathFilter {
    boolean accepts(StatusCode statusCode);
}
