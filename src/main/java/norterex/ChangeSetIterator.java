package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates over a copy of the change sets, so the list may change meanwhile.
 */
final class ChangeSetIterator implements Iterator {
    private final Iterator copy;

    ChangeSetIterator(List changeSets) {
        copy = new ArrayList(changeSets).iterator();
    }

    public boolean hasNext() {
        return copy.hasNext();
    }

    public Object next() {
        return copy.next();
    }
}
