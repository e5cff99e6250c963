package norterex;

/**
 * Finds where DiffRangeSplitter splits a DiffRange: past equal first or last lines, else at the
 * middle run of equal lines of the fewest inserted and deleted lines (Myers, walking forward from
 * the start and backward from the end until the two walks meet), as git diff splits.
 */
final class NLineMatcher {
    private final DiagonalArray forwardMap;
    private final DiagonalArray backwardMap;
    private final LineAligner forward;
    private final LineAligner backward;
    private DiffRange range;
    private LineMatch match;

    /** Every split is exact, so n is not needed. */
    NLineMatcher(int sizeA, int sizeB, int n) {
        forwardMap = new DiagonalArray(sizeA + sizeB);
        backwardMap = new DiagonalArray(sizeA + sizeB);
        // each takes the furthest neighbour diagonal, then runs along equal lines
        forward = new LineAligner(forwardMap) {
            protected int computeCost(DiagonalArray diagonals, int diagonal, int offset) {
                return diagonals.get(diagonal - 1) >= diagonals.get(diagonal + 1) ? diagonals.get(diagonal - 1) + 1 : diagonals.get(diagonal + 1);
            }

            protected int computeCell(Sequence line, int x, int y) throws AlignmentException {
                while (x < range.getLengthA() && y < range.getLengthB() && range.isMatch(x + 1, y + 1)) {
                    x++;
                    y++;
                }
                return x;
            }

            protected void render(Sequence line, DiagonalArray mapping) {
            }
        };
        backward = new LineAligner(backwardMap) {
            protected int computeCost(DiagonalArray diagonals, int diagonal, int offset) {
                return diagonals.get(diagonal - 1) < diagonals.get(diagonal + 1) ? diagonals.get(diagonal - 1) : diagonals.get(diagonal + 1) - 1;
            }

            protected int computeCell(Sequence line, int x, int y) throws AlignmentException {
                while (x > 0 && y > 0 && range.isMatch(x, y)) {
                    x--;
                    y--;
                }
                return x;
            }

            protected void render(Sequence line, DiagonalArray mapping) {
            }
        };
    }

    /**
     * The inserted and deleted lines of the range: 0, 1, or 2 for more; with 1 the match is the
     * equal lines after the one line, with 2 the equal lines to split at (maybe none).
     */
    int match(DiffRange r) throws AlignmentException {
        range = r;
        int lengthA = r.getLengthA();
        int lengthB = r.getLengthB();
        int prefix = 0;
        while (prefix < lengthA && prefix < lengthB && r.isMatch(prefix + 1, prefix + 1)) {
            prefix++;
        }
        int suffix = 0;
        while (suffix < lengthA - prefix && suffix < lengthB - prefix && r.isMatch(lengthA - suffix, lengthB - suffix)) {
            suffix++;
        }
        int restA = lengthA - prefix - suffix;
        int restB = lengthB - prefix - suffix;
        if (restA + restB <= 1) {
            match = new LineMatch(prefix + restA, lengthA, prefix + restB, lengthB);
            return restA + restB;
        }
        if (prefix > 0 || suffix > 0) {
            match = prefix > 0 ? new LineMatch(0, prefix, 0, prefix) : new LineMatch(lengthA - suffix, lengthA, lengthB - suffix, lengthB);
            return 2;
        }
        // diagonal k holds the furthest line of A reached on it (the line of B is that minus k)
        boolean odd = ((lengthA - lengthB) & 1) != 0;
        int forwardMin = 0;
        int forwardMax = 0;
        int backwardMin = lengthA - lengthB;
        int backwardMax = backwardMin;
        forwardMap.set(0, 0);
        backwardMap.set(backwardMin, lengthA);
        while (true) {
            forwardMin = widen(forwardMap, forwardMin, -1, -lengthB, -1);
            forwardMax = widen(forwardMap, forwardMax, 1, lengthA, -1);
            for (int k = forwardMax; k >= forwardMin; k -= 2) {
                forward.step(null, 0, k);
                if (odd && backwardMin <= k && k <= backwardMax && backwardMap.get(k) <= forward.mapIndex(k)) {
                    match = new LineMatch(forward.getCurrent(), forward.mapIndex(k), forward.getDelta(), forward.mapOffset(k));
                    return 2;
                }
            }
            backwardMin = widen(backwardMap, backwardMin, -1, -lengthB, Integer.MAX_VALUE);
            backwardMax = widen(backwardMap, backwardMax, 1, lengthA, Integer.MAX_VALUE);
            for (int k = backwardMax; k >= backwardMin; k -= 2) {
                backward.step(null, 0, k);
                if (!odd && forwardMin <= k && k <= forwardMax && backward.mapIndex(k) <= forwardMap.get(k)) {
                    match = new LineMatch(backward.mapIndex(k), backward.getCurrent(), backward.mapOffset(k), backward.getDelta());
                    return 2;
                }
            }
        }
    }

    LineMatch getMatch() {
        return match;
    }

    /**
     * Moves an end of the walked diagonals one further out, or back in at the edge of the range;
     * the diagonal beyond it is marked as not reached.
     */
    private static int widen(DiagonalArray diagonals, int end, int step, int edge, int unreached) {
        if (end != edge) {
            diagonals.set(end + 2 * step, unreached);
            return end + step;
        }
        return end - step;
    }
}
