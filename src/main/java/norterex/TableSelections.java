/*
 * Clears the old selection, then selects every row whose first-column model value equals one of
 * the given items; an empty list leaves no row selected.
 */
package norterex;

import java.util.List;

import javax.swing.JTable;

/**
 * Selections of tables whose first column holds the items.
 */
final class TableSelections {
    private TableSelections() {
    }

    static void selectItems(JTable table, List items) {
        table.clearSelection();
        for (int row = 0; row < table.getRowCount(); row++) {
            if (items.contains(table.getModel().getValueAt(row, 0))) {
                table.addRowSelectionInterval(row, row);
            }
        }
    }
}
