/*
 * Shows the files of the commit selected in a CommitTablePanel. accepts(EventSource) tells whether
 * the selection has moved to another commit; process then clears the table, records the new entry
 * as shown, and reads its rows on a worker thread before setting them on the UI thread. Picking
 * exactly one row in this table makes it the event source's selected file.
 */
package norterex;

import java.util.Collections;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A table of what the selected commit of a commit table holds (getRows), read in the background
 * whenever another commit is selected. Its selected row is the window's selected file.
 */
abstract class FilteredTableBase {
    final LogTable table;
    private final CommitTablePanel panel;
    private final TaskContext context;
    private final WorkerQueue reader = new WorkerQueue(null, "CommitFiles");
    private LogEntry shown;

    FilteredTableBase(final EventSource eventSource, CommitTablePanel panel, ColumnSet columns, TaskContext taskContext) {
        this.panel = panel;
        this.context = taskContext;
        table = new LogTable(new TableModel(columns));
        columns.install(table);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                List selected = table.getSelectedItems();
                // Acts only once the selection has settled; it sets the file when exactly one row
                // is selected and clears it only when a file was set. Selecting two rows while no
                // file is selected, for example, changes nothing.
                if (!e.getValueIsAdjusting() && (eventSource.getSelectedFile() != null || selected.size() == 1)) {
                    eventSource.setSelectedFile(selected.size() == 1 ? (CommitFile) selected.get(0) : null);
                }
            }
        });
        eventSource.addHandler(this);
    }

    protected abstract List getRows(LogEntry entry);

    protected abstract void handle(Event event);

    protected abstract boolean accepts(Event event);

    /**
     * True when another commit is selected than the one shown.
     */
    protected boolean accepts(EventSource source) {
        return !ObjectUtil.equal(selected(), shown);
    }

    protected void process(EventSource source) {
        final LogEntry entry = selected();
        shown = entry;
        // Emptied at once so the previous commit's files are not shown while the new ones load;
        // with no single commit selected it stays empty.
        table.setItems(Collections.EMPTY_LIST);
        if (entry == null) {
            return;
        }
        reader.clearPending();
        reader.submit(new Runnable() {
            public void run() {
                try {
                    final List rows = getRows(entry);
                    UiThread.invokeLater(new Runnable() {
                        public void run() {
                            // Rows read for a commit that is no longer the one shown are dropped;
                            // entries are compared by identity.
                            if (shown == entry) {
                                table.setItems(rows);
                            }
                        }
                    });
                } catch (final IllegalStateException e) {
                    UiThread.invokeLater(new Runnable() {
                        public void run() {
                            // The cause of the exception is cast to GitException and shown on the
                            // UI thread.
                            ErrorHandler.showGitError((GitException) e.getCause(), context);
                        }
                    });
                }
            }
        });
    }

    private LogEntry selected() {
        List selected = panel.table.getSelectedItems();
        // Null unless exactly one row is selected and that row has a commit.
        return selected.size() == 1 && ((LogEntry) selected.get(0)).getCommit() != null ? (LogEntry) selected.get(0) : null;
    }
}
