package norterex;

import java.util.Collection;
import java.util.Iterator;

/**
 * Iterates the items, each one's share of the progress passed to the target.
 */
final class ProgressIterable implements Iterable {
    private final Collection items;
    private final ProgressTarget target;

    ProgressIterable(Collection items, ProgressTarget target) {
        this.items = items;
        this.target = target;
    }

    public Iterator iterator() {
        return new ProgressIterator(items, target);
    }
}
