package norterex;

import java.util.Comparator;

/**
 * Orders of the program's lists.
 */
final class Sorting {
    /**
     * Paths (FileNodes) by name, a directory before what it holds.
     */
    static final Comparator PATH_ORDER = new Comparator() {
        public int compare(Object a, Object b) {
            return ((FileNode) a).compareTo(b);
        }
    };

    private Sorting() {
    }
}
