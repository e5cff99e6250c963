package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Aligns the lines of the two texts with the fewest inserted and deleted lines (Myers) and gives
 * the runs of equal lines, in order.
 */
final class FragmentParser {
    private final DiffContext context;
    private final FragmentMatcher matcher;

    FragmentParser(DiffContext context, FragmentMatcher matcher) {
        this.context = context;
        this.matcher = matcher;
    }

    List parse() throws AlignmentException {
        Sequence sequence = context.getSequence();
        int lengthA = sequence.getLengthA();
        int lengthB = sequence.getLengthB();
        int d = 0;
        for (boolean done = false; !done; d++) {
            for (int k = -d; k <= d; k += 2) {
                matcher.step(sequence, d, k);
                if (matcher.mapIndex(k) >= lengthA && matcher.mapOffset(k) >= lengthB) {
                    done = true;
                    break;
                }
            }
            matcher.resetAndRender(sequence);
        }
        // trace back from the end: each round d adds one line of A or B before a run of equal lines
        List runs = new ArrayList();
        int x = lengthA;
        int y = lengthB;
        for (d = d - 1; d >= 0; d--) {
            int k = x - y;
            int previousX = 0;
            int previousY = 0;
            int runStart = 0;
            if (d > 0) {
                DiagonalArray previous = matcher.getRound(d - 1);
                int previousK = (k == -d || (k != d && previous.get(k - 1) < previous.get(k + 1))) ? k + 1 : k - 1;
                previousX = previous.get(previousK);
                previousY = previousX - previousK;
                // down from k + 1 adds a line of B, right from k - 1 a line of A
                runStart = previousK == k + 1 ? previousX : previousX + 1;
            }
            if (runStart < x) {
                runs.add(new LineRange(runStart, x - 1, runStart - k, y - 1, false));
            }
            x = previousX;
            y = previousY;
        }
        Collections.reverse(runs);
        return runs;
    }
}
