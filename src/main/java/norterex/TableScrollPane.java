/*
 * Wraps a table in a scroll pane that is built only through the create factory.
 */
package norterex;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The scroll pane of a table.
 */
final class TableScrollPane extends JScrollPane {
    private TableScrollPane(JTable table) {
        super(table);
    }

    static TableScrollPane create(JTable table) {
        return new TableScrollPane(table);
    }
}
