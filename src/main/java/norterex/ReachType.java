package norterex;

/**
 * Whether a directory has changes below it.
 */
enum ReachType {
    NONE, DIRECT;

    public static ReachType combine(ReachType a, ReachType b) {
        return a == DIRECT || b == DIRECT ? DIRECT : NONE;
    }
}
