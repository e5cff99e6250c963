package norterex;

/**
 * Lines of the left and the right text, 0-based with inclusive ends; an empty side ends one line
 * before it starts. A mapped range pairs its lines one to one.
 */
public final class LineRange {
    private final int leftStart;
    private final int leftEnd;
    private final int rightStart;
    private final int rightEnd;
    private final boolean mapped;

    public LineRange(int leftStart, int leftEnd, int rightStart, int rightEnd, boolean mapped) {
        this.leftStart = leftStart;
        this.leftEnd = leftEnd;
        this.rightStart = rightStart;
        this.rightEnd = rightEnd;
        this.mapped = mapped;
    }

    public int getLeftStart() {
        return leftStart;
    }

    public int getLeftEnd() {
        return leftEnd;
    }

    public int getRightStart() {
        return rightStart;
    }

    public int getRightEnd() {
        return rightEnd;
    }

    public boolean isMapped() {
        return mapped;
    }
}
