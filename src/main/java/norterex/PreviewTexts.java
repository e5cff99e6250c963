package norterex;

/**
 * Texts of the compare preview.
 */
final class PreviewTexts {
    private PreviewTexts() {
    }

    static String settingsName() {
        return "View Settings...";
    }
}
