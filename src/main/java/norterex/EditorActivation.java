package norterex;

import javax.swing.JTable;

/**
 * Runs once the table has installed the editor: the cell is drawn again with the selection the
 * table now shows.
 */
final class EditorActivation implements Runnable {
    final TableCellEditorRenderer owner;
    private final JTable table;
    private final Object cellValue;
    private final int row;
    private final int column;

    EditorActivation(TableCellEditorRenderer owner, JTable table, Object cellValue, int row, int column) {
        this.owner = owner;
        this.table = table;
        this.cellValue = cellValue;
        this.row = row;
        this.column = column;
    }

    public void run() {
        // The edit may have ended meanwhile; then the editor is no longer shown.
        if (table.getEditingRow() == row && table.getEditingColumn() == column) {
            owner.getTableCellRendererComponent(table, cellValue, table.isCellSelected(row, column), true, row, column);
        }
    }
}
