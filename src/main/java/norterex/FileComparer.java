package norterex;

/**
 * Compares two files, in a compare window or with an external comparator.
 */
public interface FileComparer {
    Revision resolveRevision(Revision revision);

    /**
     * The title names the compared file; external comparators are chosen by it.
     */
    void compareFiles(CompareInput a, CompareInput b, String title);
}
