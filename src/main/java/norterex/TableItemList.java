/*
 * Wraps an ObservableList in a headerless single-column JTable whose cells are the items
 * themselves, and keeps a list of TableItemActions in step with it. Every change of the table
 * selection or of the current item list updates each action. The actions read the selection back
 * through getSelectedItems.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table of the items of an observable list, one row each, with the commands on its selection.
 */
final class TableItemList {
    private final List actions;
    private final JTable table;
    /**
     * The model reads items at call time, so after setItems the rows come from the new list.
     */
    private final AbstractTableModel model = new AbstractTableModel() {
        public int getRowCount() {
            return items.size();
        }

        public int getColumnCount() {
            return 1;
        }

        public Object getValueAt(int row, int column) {
            return items.get(row);
        }
    };
    private ObservableList items = new ObservableList();

    /**
     * The actions must be TableItemActions; they get this list.
     */
    static TableItemList create(List actions) {
        TableItemList list = new TableItemList(actions);
        // Each action gets the list once it exists, so its update can already query the selection.
        for (Iterator it = actions.iterator(); it.hasNext(); ) {
            ((TableItemAction) it.next()).setList(list);
        }
        return list;
    }

    private TableItemList(List actions) {
        this.actions = actions;
        table = new JTable(model);
        table.setTableHeader(null);
        // Multiple intervals let an action run on any set of rows.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateActions();
            }
        });
    }

    ObservableList getItems() {
        return items;
    }

    void setItems(ObservableList items) {
        this.items = items;
        items.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Listeners added to earlier lists stay attached, so this check stops a replaced
                // list from refreshing the table.
                if (TableItemList.this.items == e.getSource()) {
                    refresh();
                }
            }
        });
        refresh();
    }

    JTable getTable() {
        return table;
    }

    TableModel getModel() {
        return model;
    }

    List getActions() {
        return actions;
    }

    List getSelectedItems() {
        List selected = new ArrayList();
        int[] rows = table.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            // Selected view rows index the items directly, in ascending row order.
            selected.add(items.get(rows[i]));
        }
        return selected;
    }

    void select(Object item) {
        List selection = new ArrayList();
        selection.add(item);
        TableSelections.selectItems(table, selection);
    }

    /**
     * The rows show the items again.
     */
    void refresh() {
        // Actions are updated after the rows change, because their enabled state depends on which
        // items are shown and selected.
        model.fireTableDataChanged();
        updateActions();
    }

    private void updateActions() {
        for (Iterator it = actions.iterator(); it.hasNext(); ) {
            ((AppAction) it.next()).update();
        }
    }
}
