package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the runs of equal lines that DiffRangeSplitter finds, as LineRanges.
 */
final class FragmentMatcher implements RangeSink {
    private final List fragments = new ArrayList();

    FragmentMatcher(DiffContext context) {
    }

    public void addRange(int startA, int endA, int startB, int endB) {
        fragments.add(new LineRange(startA, endA, startB, endB, false));
    }

    List getFragments() {
        return fragments;
    }
}
