package norterex;

/**
 * Texts shown to the user. The program speaks English only, so a text is its own translation.
 */
final class Messages {
    private Messages() {
    }

    static String translate(String text) {
        return text;
    }
}
