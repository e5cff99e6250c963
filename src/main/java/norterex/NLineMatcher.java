package norterex;

import java.util.Arrays;

/**
 * Finds the longest run of equal lines in a DiffRange (the first of equal length), if it has at
 * least n lines.
 */
final class NLineMatcher {
    private final int[] previous;
    private final int[] current;
    private final int n;
    private LineMatch match;

    NLineMatcher(int sizeA, int sizeB, int n) {
        this.previous = new int[sizeB + 1];
        this.current = new int[sizeB + 1];
        this.n = n;
    }

    /** The length of the run found, or 0 when there is no run of n lines. */
    int match(DiffRange r) throws AlignmentException {
        int lengthB = r.getLengthB();
        int best = 0;
        match = null;
        Arrays.fill(previous, 0);
        for (int a = 1; a <= r.getLengthA(); a++) {
            // current[b]: the run of equal lines that ends at positions a and b
            for (int b = 1; b <= lengthB; b++) {
                current[b] = r.isMatch(a, b) ? previous[b - 1] + 1 : 0;
                if (current[b] > best) {
                    best = current[b];
                    match = new LineMatch(a - best, a, b - best, b);
                }
            }
            System.arraycopy(current, 0, previous, 0, lengthB + 1);
        }
        return best >= n ? best : 0;
    }

    LineMatch getMatch() {
        return match;
    }
}
