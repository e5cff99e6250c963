package norterex;

/**
 * Texts as the status line shows them.
 */
final class Strings {
    private Strings() {
    }

    /**
     * The text on one line: the status line has no room for more.
     */
    static String format(String text) {
        return text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ');
    }
}
