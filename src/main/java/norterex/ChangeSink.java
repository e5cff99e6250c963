package norterex;

/**
 * Hears how a scan changes the status tree, e.g. to update a view of it.
 */
public interface ChangeSink {
    /**
     * A directory or file was added to the tree.
     */
    void add(Item node);

    /**
     * A directory or file changed or was removed.
     */
    void record(Item node);

    /**
     * A directory and its files are done.
     */
    void finish();

    /**
     * A scanned path is done: the tree below it is complete.
     */
    void flush();
}
