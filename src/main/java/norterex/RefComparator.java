/*
 * Sorts RefName objects by their name strings with String.compareTo, through the single BY_NAME
 * instance.
 */
package norterex;

import java.util.Comparator;

/**
 * Orders refs by their names.
 */
final class RefComparator implements Comparator {
    static final RefComparator BY_NAME = new RefComparator();

    private RefComparator() {
    }

    public int compare(Object o1, Object o2) {
        return ((RefName) o1).getName().compareTo(((RefName) o2).getName());
    }
}
