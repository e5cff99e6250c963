package norterex;

/**
 * A text held as lines.
 */
final class SourceDocument {
    private final LineMap lineMap;

    SourceDocument(String text) {
        this.lineMap = new LineMap(text);
    }

    LineMap getLineMap() {
        return lineMap;
    }
}
