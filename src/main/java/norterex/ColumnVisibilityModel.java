/*
 * On each change event, resets the width limits of every column after the first: a hidden column
 * gets zero minimum, maximum and preferred width, so it takes no space.
 */
package norterex;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;

/**
 * Shows a table's columns as the column settings say; the first column always shows.
 */
final class ColumnVisibilityModel implements ChangeListener {
    private final JTable table;
    private final ColumnSettings settings;

    ColumnVisibilityModel(JTable table, ColumnSettings settings) {
        this.table = table;
        this.settings = settings;
    }

    public void stateChanged(ChangeEvent e) {
        for (int i = 1; i < table.getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            // The settings are looked up by the column's header name, not its index.
            boolean hidden = settings.isHidden(table.getColumnName(i));
            column.setMinWidth(hidden ? 0 : 15);
            column.setMaxWidth(hidden ? 0 : Integer.MAX_VALUE);
            // Set last so it falls within the new bounds; a shown column is reset to 150 on every
            // event, whatever width it had.
            column.setPreferredWidth(hidden ? 0 : 150);
        }
    }
}
