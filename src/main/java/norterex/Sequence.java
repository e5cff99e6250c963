package norterex;

/**
 * The lines of two texts A and B, compared by index (0-based). A comparison stops with an
 * AlignmentException when the thread that aligns is interrupted.
 */
public abstract class Sequence {

    /** The options are those the lines were normalized with. */
    protected Sequence(DiffOptions options) {
    }

    public abstract int getLengthA();

    public abstract int getLengthB();

    public abstract boolean isEqual(int a, int b) throws AlignmentException;

    /** The number of distinct lines of both texts. */
    public abstract int getOffset();

    public abstract int[] getLinesA();

    public abstract int[] getLinesB();

    protected final void checkAborted() throws AlignmentException {
        if (Thread.currentThread().isInterrupted()) {
            throw new AlignmentException("Alignment aborted");
        }
    }
}
