/*
 * A Swing table of commit entries, backed by a non-editable default model with three columns.
 * setEntries rebuilds the entry list and the model rows together in the same order, so a row index
 * is also an index into the entry list. Afterwards it tells every listener. Every selection change
 * is forwarded to the same listeners.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The commits of a log, a CommitEntry a row: its id, its message and the refs at it.
 */
final class CommitTable extends JTable {
    private final List entries = new ArrayList();
    private final List listeners = new ArrayList();

    CommitTable() {
        super(new DefaultTableModel(new String[]{"Commit", "Message", "Refs"}, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                for (Object listener : listeners) {
                    ((CommitTableListener) listener).selectionChanged();
                }
            }
        });
    }

    public void addListener(CommitTableListener listener) {
        listeners.add(listener);
    }

    public List getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * No row sorter is set here, so the view rows that getSelectedRows returns line up with the
     * entries list.
     */
    public List getSelectedEntries() {
        List selected = new ArrayList();
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            selected.add(entries.get(rows[i]));
        }
        return selected;
    }

    void setEntries(List newEntries) {
        entries.clear();
        entries.addAll(newEntries);
        DefaultTableModel model = (DefaultTableModel) getModel();
        // Clearing the model first keeps each model row at the index of its entry; rows are then
        // added in list order.
        model.setRowCount(0);
        for (Object item : entries) {
            CommitEntry entry = (CommitEntry) item;
            // The first column shows the first seven characters of the commit name. The message
            // column shows only the text before the first newline, e.g. "Fix build\n\nbody" shows
            // "Fix build".
            model.addRow(new Object[]{entry.getCommit().getName().substring(0, 7), entry.getNode().getCommit().getMessage().split("\n")[0],
                    entry.getTargetRef()});
        }
        for (Object listener : listeners) {
            ((CommitTableListener) listener).entriesChanged();
        }
    }
}
