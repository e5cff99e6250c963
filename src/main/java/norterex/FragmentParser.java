package norterex;

import java.util.List;

/**
 * Aligns the lines of the two texts with the fewest inserted and deleted lines and gives the runs
 * of equal lines, in order. As in git diff, the lines between the equal first and last lines that
 * the other text lacks, or has often while among such lines, are changed without taking part.
 */
final class FragmentParser {
    private final DiffContext context;
    private final FragmentMatcher matcher;

    FragmentParser(DiffContext context, FragmentMatcher matcher) {
        this.context = context;
        this.matcher = matcher;
    }

    List parse() throws AlignmentException {
        final Sequence sequence = context.getSequence();
        int[] linesA = sequence.getLinesA();
        int[] linesB = sequence.getLinesB();
        int first = 0;
        while (first < linesA.length && first < linesB.length && linesA[first] == linesB[first]) {
            first++;
        }
        int last = 0;
        while (last < linesA.length - first && last < linesB.length - first && linesA[linesA.length - 1 - last] == linesB[linesB.length - 1 - last]) {
            last++;
        }
        final int[] keptA = keep(linesA, linesB, sequence.getOffset(), first, last);
        final int[] keptB = keep(linesB, linesA, sequence.getOffset(), first, last);
        if (first > 0) {
            matcher.addRange(0, first - 1, 0, first - 1);
        }
        Sequence kept = new Sequence(null) {
            public int getLengthA() {
                return keptA.length;
            }

            public int getLengthB() {
                return keptB.length;
            }

            public boolean isEqual(int a, int b) throws AlignmentException {
                return sequence.isEqual(keptA[a], keptB[b]);
            }

            public int getOffset() {
                return sequence.getOffset();
            }

            public int[] getLinesA() {
                return keptA;
            }

            public int[] getLinesB() {
                return keptB;
            }
        };
        new DiffRangeSplitter(kept, new RangeSink() {
            // a run of kept lines is split where a side skips lines
            public void addRange(int startA, int endA, int startB, int endB) {
                for (int end = startA; end <= endA; end++) {
                    if (end == endA || keptA[end + 1] != keptA[end] + 1 || keptB[startB + end - startA + 1] != keptB[startB + end - startA] + 1) {
                        matcher.addRange(keptA[startA], keptA[end], keptB[startB], keptB[startB + end - startA]);
                        startB += end + 1 - startA;
                        startA = end + 1;
                    }
                }
            }
        }, 2).diff();
        if (last > 0) {
            matcher.addRange(linesA.length - last, linesA.length - 1, linesB.length - last, linesB.length - 1);
        }
        return matcher.getFragments();
    }

    /**
     * The lines from first to the last lines that take part: those the other text has, but not
     * those it has at least about the square root of this text's length times while most lines
     * around them are such or missing there.
     */
    private static int[] keep(int[] lines, int[] other, int distinct, int first, int last) {
        int[] counts = new int[distinct];
        for (int i = 0; i < other.length; i++) {
            counts[other[i]]++;
        }
        int limit = 1;
        for (int n = lines.length; n > 0; n >>= 2) {
            limit <<= 1;
        }
        // 0: missing in the other text, 1: there, 2: there often
        int[] kinds = new int[lines.length];
        for (int i = first; i < lines.length - last; i++) {
            kinds[i] = counts[lines[i]] == 0 ? 0 : counts[lines[i]] >= Math.min(limit, 1024) ? 2 : 1;
        }
        int[] kept = new int[lines.length];
        int size = 0;
        for (int i = first; i < lines.length - last; i++) {
            if (kinds[i] == 1 || kinds[i] == 2 && !isAmongMissing(kinds, i, Math.max(first, i - 100), Math.min(lines.length - last - 1, i + 100))) {
                kept[size++] = i;
            }
        }
        int[] result = new int[size];
        System.arraycopy(kept, 0, result, 0, size);
        return result;
    }

    /**
     * Whether the frequent line i lies between missing lines, with frequent ones among them, and
     * fewer than a quarter of the run frequent.
     */
    private static boolean isAmongMissing(int[] kinds, int i, int start, int end) {
        int missing = 0;
        int frequent = 1;
        int r = 1;
        for (; i - r >= start && kinds[i - r] != 1; r++) {
            missing += kinds[i - r] == 0 ? 1 : 0;
            frequent += kinds[i - r] == 2 ? 1 : 0;
        }
        if (missing == 0) {
            return false;
        }
        int missingAfter = 0;
        frequent++;
        for (r = 1; i + r <= end && kinds[i + r] != 1; r++) {
            missingAfter += kinds[i + r] == 0 ? 1 : 0;
            frequent += kinds[i + r] == 2 ? 1 : 0;
        }
        return missingAfter > 0 && frequent * 4 < frequent + missing + missingAfter;
    }
}
