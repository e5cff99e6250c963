/*
 * Holds a two-column ref table (branch label, short commit message) with a name field above it,
 * filled from a list that a background "LogRefs" thread loads. The field `entries` is the state
 * shared by the field's completion and by the listener that follows the window's selected commit.
 * Each time setRows replaces the rows, it rebuilds the completer from them and selects the rows
 * again, so the selection keeps up with newly loaded data.
 */
package norterex;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The refs of a repository to choose from (RowEntry), each with how far it is ahead of and behind
 * HEAD, read in the background; typing a name selects the ref it completes to. The ref at the
 * window's selected commit starts selected.
 */
final class RowListPanel extends JPanel {
    /**
     * Starts empty and is replaced as a whole by setRows; until then neither the selection
     * listener nor completion finds any row.
     */
    List entries = new ArrayList();
    final ListSelectionListener settingsListener;
    final LogTable table;
    private final TableModel model;
    private final JTextField name = new JTextField();
    private final RefCompleter completer;

    RowListPanel(RepositoryPath repository, List refs, ListenerList registry, ColumnSettings columns, final EventSource selection) {
        super(new BorderLayout(0, 4));
        ColumnSet columnSet = new ColumnSet(new Object[]{new TextColumn("Branch", new BranchLabelRenderer()),
                new TextColumn("Message", new BaseRenderer(Renderers.defaultText()) {
                    protected String getDisplayText(Object value) {
                        return ((RowEntry) value).getInfo().getShortMessage();
                    }
                })});
        model = new TableModel(columnSet);
        table = new LogTable(model);
        columnSet.install(table);
        completer = new RefCompleter(new ListBackedCollection(this, refs));
        ColumnVisibilityModel visibility = new ColumnVisibilityModel(table, columns);
        // Ignores its event, so callers may pass null. It selects every row whose commit id equals
        // the branch node's commit of the window's selected commit. With no selected commit, the
        // list stays empty and the table selection is cleared.
        settingsListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                LogEntry entry = selection.getSelectedCommit();
                List selected = new ArrayList();
                for (Object row : entries) {
                    // Several refs at one commit are all selected, and getSelected then returns
                    // null.
                    if (entry != null && ((RowEntry) row).getRow().getCommitId().equals(entry.getBranchNode().getCommitId())) {
                        selected.add(row);
                    }
                }
                table.setSelectedItems(selected);
            }
        };
        registry.add(visibility);
        registry.add(settingsListener);
        addAncestorListener(new AncestorUnregisterListener(this, registry, visibility));
        // Applies the stored column settings once now instead of waiting for the first change.
        visibility.stateChanged(null);
        name.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                complete();
            }

            public void removeUpdate(DocumentEvent e) {
                complete();
            }

            // Only attribute changes arrive here; the text is unchanged, so there is nothing to
            // complete.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        add(name, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        UiThread.invokeLater(new ClearListTask(this));
        new Thread(new ListReloader(this, repository, true), "LogRefs").start();
    }

    void setRows(List rows) {
        entries = rows;
        table.setItems(rows);
        // Rebuilds the completer from the new rows, so names typed afterwards complete against the
        // loaded refs rather than the initial list.
        completer.setRefs(new ItemCollection(this));
        // Selects again by commit, since the old selection pointed at rows that were replaced.
        settingsListener.valueChanged(null);
    }

    /**
     * The chosen row; null when none is.
     */
    RowEntry getSelected() {
        List selected = table.getSelectedItems();
        // Also null when several rows are selected, not only when none is.
        return selected.size() == 1 ? (RowEntry) selected.get(0) : null;
    }

    private void complete() {
        // Only the first completion counts. If the completer returns nothing, the current
        // selection is left as it was.
        List names = completer.complete(name.getText().trim());
        for (Object row : entries) {
            // Every row whose ref name equals that completion is selected and scrolled to; the
            // loop does not stop at the first match.
            if (!names.isEmpty() && ((RowEntry) row).getRefName().getName().equals(names.get(0))) {
                table.setSelected(row);
                table.scrollToSelection();
            }
        }
    }
}
