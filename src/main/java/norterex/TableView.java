package norterex;

import javax.swing.event.TableModelListener;

/**
 * A table of a view; the view's owner reloads it.
 */
abstract class TableView {
    abstract int getRowCount();

    abstract void removeTableModelListener(TableModelListener listener);

    abstract ReloadOwner getOwner();
}
