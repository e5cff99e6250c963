/*
 * The dialog lists stashes in a single-selection table and offers two check boxes, restore staged
 * changes and drop after applying. The caller reads the choice through the getters. The static
 * create and wrap build the same stash table and scroll pane for other stash dialogs too.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Apply Stash: the stashes to choose one from, whether the staged changes are restored as well
 * and whether the stash is dropped once applied. Also makes the stash tables of the stash dialogs.
 */
final class ApplyStashDialog extends DialogBase {
    private final TablePanel table;
    private final JCheckBox restoreIndex = new JCheckBox("Restore the staged changes");
    private final JCheckBox dropStash = new JCheckBox("Drop the stash after applying it");

    /**
     * The first of the stashes (CommitInfo, not empty) is chosen from the start.
     */
    ApplyStashDialog(List stashes, Formats options) {
        super("Apply Stash", "Apply the chosen stash to the working tree.");
        table = create(options);
        // Each item must be a CommitInfo, because the renderer casts every cell value to it.
        table.setItems(stashes);
        table.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Row 0 must exist, so the list passed in must not be empty.
        table.getTable().setRowSelectionInterval(0, 0);
        table.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // OK is on only while a row is selected. Single selection keeps this to one row at
                // most, and that is what getSelectedCommit relies on.
                getButtons().setOkEnabled(table.getTable().getSelectedRowCount() > 0);
            }
        });
        getButtons().setOkLabel("Apply");
    }

    /**
     * A table of stashes (CommitInfo): their message and date.
     */
    static TablePanel create(final Formats options) {
        TablePanel panel = new TablePanel(new String[]{"Stash", "Date"});
        // The renderer is registered for Object.class, so it draws every cell, and each cell holds
        // the whole stash.
        panel.getTable().setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus, int row, int column) {
                CommitInfo stash = (CommitInfo) value;
                // The view column is converted to the model column, so a user who reorders the
                // columns still sees the message under Stash and the date under Date.
                String text = table.convertColumnIndexToModel(column) == 0 ? stash.getShortMessage()
                        : options.getDateTimeFormat().format(stash.getCommitterDate());
                return super.getTableCellRendererComponent(table, text, selected, focus, row, column);
            }
        });
        return panel;
    }

    static JComponent wrap(TablePanel table) {
        JScrollPane scrollPane = new JScrollPane(table.getTable());
        // A fixed preferred size of 500 by 200 pixels, because the table does not set a size for
        // its scroll pane.
        scrollPane.setPreferredSize(new Dimension(500, 200));
        return scrollPane;
    }

    protected JComponent createContent() {
        // GridLayout(0, 1) puts the check boxes in one column and adds rows as needed.
        JPanel options = new JPanel(new GridLayout(0, 1));
        options.add(restoreIndex);
        options.add(dropStash);
        // The 8 is the vertical gap between the table and the options.
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(wrap(table), BorderLayout.CENTER);
        panel.add(options, BorderLayout.SOUTH);
        return panel;
    }

    public CommitId getSelectedCommit() {
        // get(0) needs a selected row. This holds while OK can be pressed, since OK is disabled
        // with no selection.
        return ((CommitInfo) TableUtils.selectedRowObjects(table.getTable()).get(0)).getCommitId();
    }

    public boolean isRestoreIndex() {
        return restoreIndex.isSelected();
    }

    public boolean isDropStash() {
        return dropStash.isSelected();
    }
}
