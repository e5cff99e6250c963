/*
 * Maps both sides of a TextPair to arrays of line indexes drawn from one shared LineIndexer.
 * Comparing two lines therefore comes down to comparing two ints.
 */
package norterex;

public class DiffSequence extends Sequence {

    private final LineIndexer indexer;
    private final int[] linesA;
    private final int[] linesB;

    public DiffSequence(final TextPair texts, final DiffOptions options) {
        super(options);
        // Sized for both sides' lines together because both index calls share this indexer;
        // getOffset returns its count after both sides are indexed.
        this.indexer = new LineIndexer(texts.getLineCountA() + texts.getLineCountB());
        this.linesA = this.indexer.index(texts, new SideASelector());
        this.linesB = indexer.index(texts, new SideBSelector());
    }

    public int getLengthA() {
        return linesA.length;
    }

    public int getLengthB() {
        return linesB.length;
    }

    public boolean isEqual(final int a, final int b) throws AlignmentException {
        // Every comparison checks for abort first, so a long alignment can be stopped through
        // AlignmentException.
        checkAborted();
        return linesA[a] == linesB[b];
    }

    @Override
    public int getOffset() {
        return indexer.getCount();
    }

    @Override
    public int[] getLinesA() {
        return linesA;
    }

    @Override
    public int[] getLinesB() {
        return linesB;
    }

}
