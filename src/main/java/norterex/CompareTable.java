/*
 * Shows a tree model's row model as a table and lets callers hear of changes to its rows, while
 * the tree model stays reachable for code that needs the nodes behind the rows.
 */
package norterex;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A table of one side of a tree compare: a row per node of its tree.
 */
final class CompareTable extends JTable {
    private final TreeTableModel treeModel;
    private final RowLayout rowLayout = new RowLayout(this);

    CompareTable(TreeTableModel treeModel) {
        super(treeModel.getRowModel());
        this.treeModel = treeModel;
    }

    TreeTableModel getTreeModel() {
        return treeModel;
    }

    RowLayout getRowLayout() {
        return rowLayout;
    }

    /**
     * Each call adds a new model listener, so adding one listener twice makes it fire twice per
     * change; every table model event reaches it, whatever its kind.
     */
    void addDataChangeListener(final DataChangeListener listener) {
        getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                listener.onDataChanged();
            }
        });
    }
}
