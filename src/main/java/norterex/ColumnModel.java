package norterex;

import javax.swing.table.TableCellRenderer;

/**
 * A column of a table: its name, how it renders and compares values.
 */
interface ColumnModel {
    String getName();

    TableCellRenderer getRenderer();

    int getColumn();

    int compare(Object o1, Object o2, boolean direction);

    /**
     * The order the column keeps of its own; null when it sorts only by compare.
     */
    Sorter getFilter();
}
