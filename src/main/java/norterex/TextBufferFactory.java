package norterex;

/**
 * Makes the text buffers of lines.
 */
final class TextBufferFactory {
    TextBuffer create(char[] chars) {
        return new TextBuffer(chars);
    }
}
