package norterex;

/**
 * Learns that the data of a table changed.
 */
interface DataChangeListener {
    void onDataChanged();
}
