package norterex;

/**
 * Texts for the user. The program has its English texts only, so a text is shown as it is.
 */
public final class Localizer {
    private Localizer() {
    }

    public static String localize(String text) {
        return text;
    }
}
