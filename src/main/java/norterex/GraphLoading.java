package norterex;

/**
 * Limits of loading the commits of a log.
 */
final class GraphLoading {
    /**
     * How far in topological order below the newest pending commit others are still loaded.
     */
    static final int MAX_INDEX_DISTANCE = 1000;

    private GraphLoading() {
    }
}
