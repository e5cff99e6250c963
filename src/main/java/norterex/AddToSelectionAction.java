/*
 * Goes over every column of each selected row and sets the value checked in each cell that the
 * owner's renderer draws, then repaints the table.
 */
package norterex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Checks the values of the selected rows in the column that the owner renders.
 */
final class AddToSelectionAction extends AbstractAction {
    final TableCellEditorRenderer owner;
    private final SelectionTable table;

    AddToSelectionAction(TableCellEditorRenderer owner, SelectionTable table) {
        this.owner = owner;
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        int[] rows = table.getSelectedRows();
        for (int column = 0; column < table.getColumnCount(); column++) {
            for (int i = 0; i < rows.length; i++) {
                // Only cells drawn by the owner's renderer belong to its column. Cells in all
                // other columns are skipped.
                if (table.getCellRenderer(rows[i], column) != owner.getRenderer()) {
                    continue;
                }
                Object value = table.getValueAt(rows[i], column);
                // Null values, and values the owner says it cannot edit, are left unchanged.
                if (value != null && owner.canEdit(value)) {
                    owner.setCheckedValue(value, true);
                }
            }
        }
        // The repaint makes the new check marks show.
        table.repaint();
    }
}
