package norterex;

/**
 * How far below a directory a scan goes: the directory alone, with its files, with its files and
 * its subdirectories alone, or the whole subtree.
 */
public enum Depth {
    EMPTY, FILES, IMMEDIATES, INFINITY;

    // the names UpdateScanner and ModelUpdater use
    public static final Depth NONE = EMPTY;
    public static final Depth CHILDREN = IMMEDIATES;
    public static final Depth RECURSIVE = INFINITY;
    // the names the commands use when they have files rescanned
    public static final Depth FLAT = FILES;
    public static final Depth DEEP = INFINITY;
    public static final Depth FULL = INFINITY;
    public static final Depth full = INFINITY;
    public static final Depth COMPLETE = INFINITY;

    public static boolean isAtLeast(Depth depth, Depth other) {
        return depth.compareTo(other) >= 0;
    }

    public static boolean includes(Depth depth, Depth other) {
        return isAtLeast(depth, other);
    }

    /**
     * The depth the subdirectories get: the whole subtree stays whole, anything less leaves them
     * alone.
     */
    public static Depth childDepth(Depth depth) {
        return depth == INFINITY ? INFINITY : EMPTY;
    }
}
