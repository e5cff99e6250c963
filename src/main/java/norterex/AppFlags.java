package norterex;

/**
 * Switches of the program.
 */
final class AppFlags {
    /** When set, on a Mac the title panels keep their first appearance. */
    static boolean enabled;

    private AppFlags() {
    }
}
