package norterex;

import java.util.Comparator;

/**
 * Orders the choices of a log by name.
 */
final class CandidateSorter implements Comparator {
    static final CandidateSorter DEFAULT = new CandidateSorter();

    private CandidateSorter() {
    }

    public int compare(Object o1, Object o2) {
        return o1.toString().compareTo(o2.toString());
    }
}
