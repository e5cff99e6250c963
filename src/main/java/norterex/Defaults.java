package norterex;

/**
 * The default flags of locating an entry.
 */
public final class Defaults {
    private Defaults() {
    }

    public static int getFlags() {
        return 0;
    }
}
