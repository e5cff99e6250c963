package norterex;

/**
 * The rows of a table by index.
 */
interface RowData {
    Object getRow(int index);
}
