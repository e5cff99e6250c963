/*
 * Waits for the table to receive rows, then refreshes the table's owner once, later on the event
 * thread.
 */
package norterex;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableReloadListener implements Runnable, TableModelListener {
    final TableView table;
    final ReloadOwner owner;

    TableReloadListener(ReloadOwner owner, TableView table) {
        super();

        this.owner = owner;
        this.table = table;
    }

    public void tableChanged(TableModelEvent event) {
        if (table.getRowCount() == 0) {
            return;
        }
        // Model changes that leave the table empty are ignored. Removing itself before scheduling
        // means later changes cannot queue another refresh.
        table.removeTableModelListener(this);
        SwingUtilities.invokeLater(this);
    }

    public void run() {
        table.getOwner().refresh(false);
    }
}
