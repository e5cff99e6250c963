package norterex;

/**
 * Texts of common buttons.
 */
final class Texts {
    private Texts() {
    }

    static String clearTooltip() {
        return "Clear";
    }
}
