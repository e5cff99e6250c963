package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * Reads the rows of tables whose cells hold their row's object (TablePanel).
 */
final class TableUtils {
    private TableUtils() {
    }

    /**
     * The objects of the selected rows, in the order the table shows them.
     */
    static List selectedRowObjects(JTable table) {
        List objects = new ArrayList();
        int[] rows = table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            objects.add(table.getModel().getValueAt(table.convertRowIndexToModel(rows[i]), 0));
        }
        return objects;
    }

    /**
     * The file of the first selected row; null when none is selected.
     */
    static Object getSelectedValue(FileTable table) {
        int row = table.getSelectedRow();
        return row >= 0 ? table.getFile(row) : null;
    }

    /**
     * Selects the row of the file and scrolls to it.
     */
    static void selectValue(FileTable table, Object file) {
        for (int row = 0; row < table.getRowCount(); row++) {
            if (table.getFile(row).equals(file)) {
                table.setRowSelectionInterval(row, row);
                table.scrollRectToVisible(table.getCellRect(row, 0, true));
            }
        }
    }
}
