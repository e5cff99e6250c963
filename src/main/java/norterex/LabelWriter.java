package norterex;

/**
 * Collects the text of a label as a renderer writes it.
 */
final class LabelWriter {
    private final StringBuilder text = new StringBuilder();

    void write(String part) {
        text.append(part);
    }

    public String toString() {
        return text.toString();
    }
}
