package norterex;

import java.util.Collection;
import java.util.Iterator;

/**
 * Iterates over the items and gives each the same share of the target's progress; progress set
 * on the iterator is progress within the current item.
 */
public final class ProgressIterator implements Iterator, ProgressTarget {
    private final Iterator items;
    private final int count;
    private final ProgressTarget target;
    private int index = -1;

    public ProgressIterator(Collection items, ProgressTarget target) {
        this.items = items.iterator();
        this.count = items.size();
        this.target = target;
    }

    public boolean hasNext() {
        return items.hasNext();
    }

    public Object next() {
        Object item = items.next();
        index++;
        setProgress(0.0);
        return item;
    }

    public void setProgress(double progress) {
        target.setProgress((index + progress) / count);
    }

    public void setMessage(String message) {
        target.setMessage(message);
    }
}
