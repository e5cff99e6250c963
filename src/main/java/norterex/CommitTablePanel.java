/*
 * Builds a five-column log table with a filter field and keeps its selection in step with a shared
 * selection source in both directions. Each edit of the field schedules a throttled task. That
 * task sets the row filter's text, refilters every row, and queues a selection job on the UI
 * thread. The table's own selection is pushed to the source while the adjusting flag is set.
 * Changes coming from the source reach the table through a listener that is wrapped together with
 * this panel. The column and selection listeners are added to the registry, and that registry is
 * handed to an ancestor listener together with the panel.
 */
package norterex;

import java.awt.BorderLayout;
import java.text.DateFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

/**
 * The commits of a log window under the filter field: the rows whose message, id, author or
 * committer hold every word of the filter, the columns the column settings show. Its selection is
 * the window's selection of commits, and follows it.
 */
final class CommitTablePanel extends JPanel {
    final LogTable table;
    final TableModel model;
    final SearchField filterField = new SearchField("Filter");
    final ChangeListener columnListener;
    final ListSelectionListener selectionListener;
    String filterText = "";
    /**
     * Set only around the call that pushes the table's selection to the source, and cleared right
     * after it.
     */
    boolean adjusting;

    CommitTablePanel(ColumnSettings columnSettings, ListenerList registry, final EventSource selection, DateFormat dates) {
        super(new BorderLayout());
        CommitInfoMapper infos = new CommitInfoMapper(this);
        ColumnSet columns = new ColumnSet(new Object[]{new GraphColumn(), new TextColumn("Message", new MessageRenderer()),
                new MappedColumn(new TextColumn("Author", new CommitInfoRenderer(null)), infos),
                new MappedColumn(new TextColumn("Committer", new NameRenderer()), infos),
                new MappedColumn(new TextColumn("Date", new CommitInfoRenderer(dates)), infos)});
        model = new TableModel(columns);
        table = new LogTable(model);
        columns.install(table);
        // Caps the graph column at twelve lanes' width.
        table.getColumnModel().getColumn(0).setMaxWidth(GraphRenderer.LANE_WIDTH * 12);
        // There is no delegate, so only the filter's own pattern, applied to each row's mapped
        // key, decides which rows stay.
        final CommitRowFilter filter = new CommitRowFilter(model, infos, null);
        final TableRowSorter sorter = new TableRowSorter(model);
        sorter.setRowFilter(filter);
        table.setRowSorter(sorter);
        // the rows keep the graph's order
        for (int i = 0; i < columns.size(); i++) {
            sorter.setSortable(i, false);
        }
        final ThrottledTask filterTask = new ThrottledTask(300, true) {
            protected void computeDiff() {
                // A null field text is treated as an empty filter.
                filter.setFilter(filterField.getText() != null ? filterField.getText() : "");
                // The model did not change, only the filter text did, so the sorter must be told
                // to filter every row again.
                sorter.allRowsChanged();
                UiThread.invokeLater(new FilterSelectedTask(new FilterJob(CommitTablePanel.this)));
            }
        };
        filterField.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                filterTask.schedule();
            }
        });
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events of an ongoing change are skipped; only the settled selection
                // is pushed.
                if (!e.getValueIsAdjusting()) {
                    adjusting = true;
                    selection.setSelectedCommits(table.getSelectedItems());
                    adjusting = false;
                }
            }
        });
        columnListener = new ColumnVisibilityModel(table, columnSettings);
        // a selection made elsewhere in the window, e.g. going back, shows here
        selectionListener = new GuardedSelectionListener(this, new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                table.setSelectedItems(selection.getSelectedCommits());
                table.scrollToSelection();
            }
        });
        registry.add(columnListener);
        registry.add(selectionListener);
        addAncestorListener(new AncestorRemovedListener(this, registry));
        // Invoked once with a null event so that the column settings are applied while the panel
        // is being built.
        columnListener.stateChanged(null);
        add(filterField.getPanel(), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }
}
