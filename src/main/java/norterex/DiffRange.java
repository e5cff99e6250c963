package norterex;

/**
 * A part of texts A and B: lines first to last (1-based, inclusive) of each. Positions given to
 * isMatch count from 1 at the first line of the part.
 */
final class DiffRange {
    private final Sequence lines;
    private int firstA;
    private int lastA;
    private int firstB;
    private int lastB;

    DiffRange(Sequence lines) {
        this.lines = lines;
        setRange(1, lines.getLengthA(), 1, lines.getLengthB());
    }

    void setRange(int firstA, int lastA, int firstB, int lastB) {
        this.firstA = firstA;
        this.lastA = lastA;
        this.firstB = firstB;
        this.lastB = lastB;
    }

    int getFirstA() {
        return firstA;
    }

    int getLastA() {
        return lastA;
    }

    int getFirstB() {
        return firstB;
    }

    int getLastB() {
        return lastB;
    }

    int getLengthA() {
        return lastA - firstA + 1;
    }

    int getLengthB() {
        return lastB - firstB + 1;
    }

    boolean isMatch(int positionA, int positionB) throws AlignmentException {
        return lines.isEqual(firstA + positionA - 2, firstB + positionB - 2);
    }
}
