package norterex;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of a compare table (TableRow), in order; a row shows its node.
 */
final class RowModel extends AbstractTableModel {
    private final List rows;

    RowModel(List rows) {
        this.rows = rows;
    }

    /** The row, or null when there is none at the index. */
    Object getRow(int index) {
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return 1;
    }

    public Object getValueAt(int row, int column) {
        return ((TableRow) rows.get(row)).getNode();
    }
}
