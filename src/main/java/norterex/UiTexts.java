package norterex;

/**
 * Texts of common commands.
 */
public final class UiTexts {
    private UiTexts() {
    }

    public static String selectLabel() {
        return "Select";
    }
}
