package norterex;

public class DiffSequence extends Sequence {

    private final LineIndexer sequenceA;
    private final int[] linesA;
    private final int[] linesB;

    public DiffSequence(final TextPair nioA, final DiffOptions charset) {
        super(charset);
        // One indexer is sized for the lines of both sides, for example 3 + 5 = 8, so equal lines
        // share a number and isEqual is a plain int comparison.
        this.sequenceA = new LineIndexer(nioA.getLineCountA() + nioA.getLineCountB());
        this.linesA = this.sequenceA.index(nioA, new SideASelector());
        this.linesB = sequenceA.index(nioA, new SideBSelector());
    }

    public int getLengthA() {
        return linesA.length;
    }

    public int getLengthB() {
        return linesB.length;
    }

    public boolean isEqual(final int aStart, final int bStart) throws AlignmentException {
        checkAborted();
        return linesA[aStart] == linesB[bStart];
    }

    @Override
    public int getOffset() {
        return sequenceA.getCount();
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
