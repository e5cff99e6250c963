package norterex;

/**
 * Labels shared by the dialogs.
 */
public final class DialogTexts {
    private DialogTexts() {
    }

    public static String getCancelLabel() {
        return "Cancel";
    }
}
