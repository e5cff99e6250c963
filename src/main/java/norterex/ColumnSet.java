/*
 * Keeps a table's column models in order; index i of the set stands for column i of the JTable.
 */
package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The columns of a table (ColumnModel), each rendering the whole row.
 */
final class ColumnSet {
    private final List columns;

    ColumnSet(Object[] columns) {
        // Copies the array into its own list, so later writes to the caller's array don't change
        // the columns.
        this.columns = new ArrayList(Arrays.asList(columns));
    }

    int size() {
        return columns.size();
    }

    String getName(int column) {
        return ((ColumnModel) columns.get(column)).getName();
    }

    void install(JTable table) {
        // Expects the table to have at least size() columns; a missing column index throws.
        for (int i = 0; i < columns.size(); i++) {
            TableCellRenderer renderer = ((ColumnModel) columns.get(i)).getRenderer();
            table.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }
    }
}
