package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table with a row for each item of a list. Every cell holds its row's item; the renderer of a
 * column shows what the column tells of it.
 */
final class TablePanel {
    private final List items = new ArrayList();
    private final AbstractTableModel model;
    private final JTable table;

    TablePanel(final String[] columns) {
        model = new AbstractTableModel() {
            public int getRowCount() {
                return items.size();
            }

            public int getColumnCount() {
                return columns.length;
            }

            public String getColumnName(int column) {
                return columns[column];
            }

            public Object getValueAt(int row, int column) {
                return items.get(row);
            }
        };
        table = new JTable(model);
    }

    public JTable getTable() {
        return table;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        model.fireTableDataChanged();
    }
}
