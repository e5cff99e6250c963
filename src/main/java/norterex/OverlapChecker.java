/*
 * Tests an integer span against a list of Range objects with inclusive bounds; a null list or
 * disabled checker reports no overlap.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

final class OverlapChecker {
    private final List ranges;
    private final boolean enabled;

    public OverlapChecker(List ranges, boolean enabled) {
        this.ranges = ranges;
        this.enabled = enabled;
    }

    public boolean overlaps(int start, int end) {
        if (ranges == null || !enabled) {
            return false;
        }
        for (Iterator iter = ranges.iterator(); iter.hasNext();) {
            Range range = (Range) iter.next();
            if (overlapsRange(start, end, range)) {
                return true;
            }
        }
        return false;
    }

    private static boolean overlapsRange(int start, int end, Range range) {
        int rstart = range.getStart();
        int rend = range.getEnd();
        // Either start falls in the range or the range's start falls in the span; Math.max copes
        // with reversed ends. Span 5..10 against 10..20 overlaps via the second clause, since
        // touching ends count.
        return (start >= rstart && start <= Math.max(rstart, rend))
            || (rstart >= start && rstart <= Math.max(start, end));
    }
}
