package norterex;

/**
 * The two texts of a compare split into lines, and the comparison of their lines.
 */
public final class DiffContext {
    private LineSource source;
    private Sequence sequence;

    public void init(String oursText, String theirsText, DiffOptions options) {
        source = new TextSequence(TextSequence.splitLines(oursText), TextSequence.splitLines(theirsText), options);
        sequence = source.createComparator(options);
    }

    LineSource getSource() {
        return source;
    }

    Sequence getSequence() {
        return sequence;
    }
}
