/*
 * Combines two comparators into one ordering, asking the second only when the first reports a tie.
 */
package norterex;

import java.util.Comparator;

/**
 * Orders by the first comparator, ties by the second.
 */
final class ChainedComparator implements Comparator {
    private final Comparator first;
    private final Comparator second;

    ChainedComparator(Comparator first, Comparator second) {
        this.first = first;
        this.second = second;
    }

    public int compare(Object o1, Object o2) {
        int result = first.compare(o1, o2);
        // E.g. when the first returns 0 for two entries, the second alone decides their order.
        return result != 0 ? result : second.compare(o1, o2);
    }
}
