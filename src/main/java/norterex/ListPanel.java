/*
 * Shows an observable list of external comparators in an ItemNode through a ListModelView, with
 * Add, Edit and Remove commands in a button column. The commands read the current selection
 * through ItemStore.getItems(node). Each command's enabled state is recomputed whenever the
 * selection or the list changes. createComponent makes one button per command added before it is
 * called.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list of external programs (file name pattern and command) with buttons to add (up to the
 * limit), edit and remove them, and for the commands added to it.
 */
final class ListPanel extends NodeEvent {
    private final ObservableList items;
    private final ListModelView model;
    private final ItemNode node;
    /**
     * Commands are kept in the order they were added, which is also the order of their buttons.
     */
    private final List commands = new ArrayList();

    ListPanel(ObservableList items, final String itemName, final TaskContext context, final int limit) {
        this.items = items;
        this.model = new ListModelView(items);
        this.node = new ItemNode(model);
        addCommand(new AppAction() {
            {
                setName("Add...");
            }

            protected boolean isEnabled() {
                // Add is disabled once the list holds limit items. With a limit of 5, a fifth item
                // disables it, and the list's change listener re-evaluates this after each add or
                // remove.
                return ListPanel.this.items.size() < limit;
            }

            public void perform() {
                ExternalComparator tool = new ComparatorDialog("Add " + itemName, "The program runs the command for the names that match the pattern, %1 standing for the file.", context).showForNew();
                // A null result from the dialog adds nothing.
                if (tool != null) {
                    ListPanel.this.items.add(tool);
                    ItemStore.setItems(node, java.util.Collections.singletonList(tool));
                }
            }
        });
        addCommand(new AppAction() {
            {
                setName("Edit...");
            }

            protected boolean isEnabled() {
                // Edit needs exactly one item, because perform casts the first one to
                // ExternalComparator.
                return ItemStore.getItems(node).size() == 1;
            }

            public void perform() {
                new ComparatorDialog("Edit " + itemName, "The program runs the command for the names that match the pattern, %1 standing for the file.", context).showForEdit((ExternalComparator) ItemStore.getItems(node).get(0));
                // The edit goes through the dialog and does not change the list, so no list change
                // event fires; the node is repainted to show the edited item.
                node.repaint();
            }
        });
        addCommand(new AppAction() {
            {
                setName("Remove");
            }

            protected boolean isEnabled() {
                return !ItemStore.getItems(node).isEmpty();
            }

            public void perform() {
                // Removing through the observable list fires its change listener, which then
                // updates the commands.
                ListPanel.this.items.removeAll(ItemStore.getItems(node));
            }
        });
        node.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateCommands();
            }
        });
        items.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                updateCommands();
            }
        });
    }

    ItemNode getNode() {
        return node;
    }

    ListModelView getListModel() {
        return model;
    }

    void addCommand(AppAction command) {
        commands.add(command);
        // Updated at once, so the command has a correct enabled state before any event arrives.
        command.update();
    }

    JComponent createComponent(String caption) {
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
        for (Iterator it = commands.iterator(); it.hasNext(); ) {
            buttons.add(new JButton(((AppAction) it.next()).getAction()));
        }
        JPanel east = new JPanel(new BorderLayout());
        east.add(buttons, BorderLayout.NORTH);
        JScrollPane scrollPane = new JScrollPane(node);
        // Preferred size of 180 by 120 pixels.
        scrollPane.setPreferredSize(new java.awt.Dimension(180, 120));
        JPanel panel = new JPanel(new BorderLayout(6, 4));
        panel.add(new JLabel(caption), BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);
        panel.add(east, BorderLayout.EAST);
        return panel;
    }

    private void updateCommands() {
        for (Iterator it = commands.iterator(); it.hasNext(); ) {
            ((AppAction) it.next()).update();
        }
    }
}
