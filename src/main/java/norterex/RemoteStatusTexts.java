package norterex;

/**
 * Texts of the status bar's state label.
 */
final class RemoteStatusTexts {
    private RemoteStatusTexts() {
    }

    static String getTooltip() {
        return "Shows whether the remote repositories are being refreshed.";
    }
}
