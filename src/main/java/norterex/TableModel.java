/*
 * Holds a table's rows as a private copy of a list and takes the column count and names from a
 * ColumnSet.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of a table; each of its columns gets the whole row to render.
 */
final class TableModel extends AbstractTableModel implements RowData {
    private final ColumnSet columns;
    private List entries = new ArrayList();

    TableModel(ColumnSet columns) {
        this.columns = columns;
    }

    List getEntries() {
        return entries;
    }

    void setEntries(List entries) {
        // The copy keeps later changes to the caller's list from altering the rows without an
        // event.
        this.entries = new ArrayList(entries);
        fireTableDataChanged();
    }

    public Object getRow(int index) {
        return entries.get(index);
    }

    public int getRowCount() {
        return entries.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int column) {
        return columns.getName(column);
    }

    /**
     * The column is ignored: every cell of a row is the row object.
     */
    public Object getValueAt(int row, int column) {
        return entries.get(row);
    }
}
