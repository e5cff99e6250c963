package norterex;

/**
 * Equal lines found in a DiffRange: positions start+1 to end of A match those of B.
 */
final class LineMatch {
    private final int startA;
    private final int endA;
    private final int startB;
    private final int endB;

    LineMatch(int startA, int endA, int startB, int endB) {
        this.startA = startA;
        this.endA = endA;
        this.startB = startB;
        this.endB = endB;
    }

    int getStartA() {
        return startA;
    }

    int getEndA() {
        return endA;
    }

    int getStartB() {
        return startB;
    }

    int getEndB() {
        return endB;
    }
}
