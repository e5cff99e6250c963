package norterex;

/**
 * The characters of a text.
 */
final class TextBuffer {
    private final char[] chars;

    TextBuffer(char[] chars) {
        this.chars = chars;
    }

    String asString() {
        return new String(chars);
    }
}
