/*
 * Lays out a table item list beside a column of buttons: one for each of the list's actions, then
 * Move Up and Move Down. Both move buttons share target and canMove, and a selection listener
 * enables or disables them on every selection change. Moving itself is delegated to an ItemMover
 * over the same list. A double click on a single item opens the editor and refreshes the list
 * after an accepted edit.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A table item list with buttons for its commands and for moving the selected items up and down;
 * a double click edits an item.
 */
final class ListEditorPanel {
    private final TableItemList list;
    private final ItemListEditor editor;
    private final ItemMover mover;

    ListEditorPanel(TableItemList list, ItemListEditor editor) {
        this.list = list;
        this.editor = editor;
        // The mover works on the same list the table shows, so it moves the rows the user
        // selected.
        this.mover = new ItemMover(list);
    }

    JTable getTable() {
        return list.getTable();
    }

    JComponent createComponent(TableScrollPane scrollPane, MnemonicAssigner mnemonics) {
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
        // There is one button per list action, in the order getActions returns them, and each is
        // registered with the mnemonic assigner.
        for (Iterator it = list.getActions().iterator(); it.hasNext(); ) {
            buttons.add(mnemonics.addButton(new JButton(((AppAction) it.next()).getAction())));
        }
        final AbstractButton up = mnemonics.addButton(new JButton("Move Up"));
        final AbstractButton down = mnemonics.addButton(new JButton("Move Down"));
        up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(-1);
            }
        });
        down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The offset is 2, not 1, because target adds it to the last selected row. With
                // rows 3 and 4 selected, down targets 6 and up (offset -1) targets 2.
                move(2);
            }
        });
        buttons.add(up);
        buttons.add(down);
        getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                up.setEnabled(canMove(-1));
                down.setEnabled(canMove(2));
            }
        });
        // Both buttons start disabled, since the selection listener only runs once the selection
        // first changes.
        up.setEnabled(false);
        down.setEnabled(false);
        getTable().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                List selected = list.getSelectedItems();
                // Only a double click with exactly one selected item edits it; the list is
                // refreshed only when editComparator returns true.
                if (e.getClickCount() == 2 && selected.size() == 1 && editor.editComparator(selected.get(0), null)) {
                    list.refresh();
                }
            }
        });
        JPanel east = new JPanel(new BorderLayout());
        east.add(buttons, BorderLayout.NORTH);
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(scrollPane, BorderLayout.CENTER);
        panel.add(east, BorderLayout.EAST);
        return panel;
    }

    /**
     * Up: before the item above the first selected one; down: after the item below the last one.
     */
    private int target(int offset) {
        int[] rows = getTable().getSelectedRows();
        // Gives -1 when no row is selected; otherwise the first row is used for up and the last
        // row for down.
        return rows.length == 0 ? -1 : offset < 0 ? rows[0] + offset : rows[rows.length - 1] + offset;
    }

    private boolean canMove(int offset) {
        List selected = list.getSelectedItems();
        // An empty selection returns false before a target is computed, so the mover never sees
        // it.
        return !selected.isEmpty() && mover.canMoveItems(selected, target(offset));
    }

    private void move(int offset) {
        // The check runs again at click time, because the selection may have changed since the
        // button was enabled.
        if (canMove(offset)) {
            mover.moveItems(list.getSelectedItems(), target(offset));
        }
    }
}
