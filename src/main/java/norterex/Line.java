package norterex;

/**
 * A line of a SourceDocument with its terminator, and the document offset it starts at.
 */
final class Line {
    private final String text;
    private final int startOffset;

    Line(String text, int startOffset) {
        this.text = text;
        this.startOffset = startOffset;
    }

    String getText() {
        return text;
    }

    int getStartOffset() {
        return startOffset;
    }

    /** The offset after the line's last character. */
    int getEndOffset() {
        return startOffset + text.length();
    }
}
