/*
 * Builds common button texts: an ellipsis suffix and the Clear tool tip.
 */
package norterex;

/**
 * Texts of common buttons.
 */
final class Texts {
    private Texts() {
    }

    static String ellipsize(String text) {
        return text + "...";
    }

    static String clearTooltip() {
        return "Clear";
    }
}
