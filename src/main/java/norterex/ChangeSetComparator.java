package norterex;

import java.util.Comparator;

/**
 * Orders the change sets of a ChangeSetList by root, so a work tree comes before those inside it.
 */
final class ChangeSetComparator implements Comparator {
    ChangeSetComparator(ChangeSetList list) {
    }

    public int compare(Object a, Object b) {
        return ((ChangeSet) a).getRoot().compareTo(((ChangeSet) b).getRoot());
    }
}
