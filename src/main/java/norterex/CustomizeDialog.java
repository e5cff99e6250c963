/*
 * Edits working copies of the two context menus and writes them back only on OK. The combo box
 * index picks one of two list models, which entryList shows and current returns. After each edit
 * to that model, updateAvailable lists the window's commands that this menu may hold but lacks. A
 * null entry stands for a separator.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The entries of the file and directory context menus: commands of the window that the menu may
 * hold, and separators. OK puts them into the menus of the settings.
 */
final class CustomizeDialog extends DialogBase {
    /**
     * Index 0 is the file menu and 1 the directory menu, matching entries and the MenuFactory
     * choices in updateAvailable and Defaults.
     */
    private static final String[] MENUS = {"File context menu", "Directory context menu"};

    private final UiSettings uiSettings;
    private final Map actions;
    private final DefaultListModel[] entries = {new DefaultListModel(), new DefaultListModel()};
    private final JComboBox menu = new JComboBox(MENUS);
    /**
     * Starts on entries[0], matching the combo box's first selection.
     */
    private final JList entryList = new JList(entries[0]);
    private final JList available = new JList(new DefaultListModel());

    CustomizeDialog(UiSettings uiSettings, Map actions) {
        super("Customize", "Choose the commands of the context menus.");
        this.uiSettings = uiSettings;
        this.actions = actions;
        // The models hold copies of the settings' lists, so cancelling leaves the settings
        // unchanged.
        fill(entries[0], uiSettings.getFilePopupMenu().getEntries());
        fill(entries[1], uiSettings.getDirectoryPopupMenu().getEntries());
        // One renderer for both lists shows each command by its ActionNames name.
        ObjectTextRenderer renderer = new ObjectTextRenderer("----------") {
            protected String toText(Object value) {
                return ActionNames.get((ActionId) value);
            }
        };
        entryList.setCellRenderer(renderer);
        available.setCellRenderer(renderer);
        menu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Switching menus swaps the list's model and recomputes the available commands.
                entryList.setModel(entries[menu.getSelectedIndex()]);
                updateAvailable();
            }
        });
        updateAvailable();
    }

    protected JComponent createContent() {
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
        buttons.add(button("Add", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each insert selects the new row, so the next command goes after it and the
                // chosen order is kept: with row 2 selected, A and B land at 3 and 4.
                for (Iterator it = available.getSelectedValuesList().iterator(); it.hasNext(); ) {
                    insert(it.next());
                }
                updateAvailable();
            }
        }));
        buttons.add(button("Add Separator", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Separators do not change which commands are available, so no update follows.
                insert(null);
            }
        }));
        buttons.add(button("Remove", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int[] rows = entryList.getSelectedIndices();
                // Indices come in ascending order and are removed from the last, so earlier
                // removals do not shift rows still to go: rows {1, 3} remove 3, then 1.
                for (int i = rows.length - 1; i >= 0; i--) {
                    current().remove(rows[i]);
                }
                updateAvailable();
            }
        }));
        buttons.add(button("Move Up", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(-1);
            }
        }));
        buttons.add(button("Move Down", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(1);
            }
        }));
        buttons.add(button("Defaults", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Replaces only the chosen menu's entries with MenuFactory's defaults; the other
                // menu keeps its edits.
                PopupMenu defaults = menu.getSelectedIndex() == 0 ? MenuFactory.createFilePopupMenu() : MenuFactory.createDirectoryPopupMenu();
                current().clear();
                fill(current(), defaults.getEntries());
                updateAvailable();
            }
        }));
        JPanel lists = new JPanel(new GridLayout(1, 2, 8, 0));
        lists.add(titled("Available commands:", available));
        lists.add(titled("Menu entries:", entryList));
        JPanel east = new JPanel(new BorderLayout());
        east.add(buttons, BorderLayout.NORTH);
        JPanel panel = new JPanel(new BorderLayout(8, 8));
        panel.add(menu, BorderLayout.NORTH);
        panel.add(lists, BorderLayout.CENTER);
        panel.add(east, BorderLayout.EAST);
        return panel;
    }

    protected void onOk() {
        // Both menus are stored, whichever one is shown.
        store(entries[0], uiSettings.getFilePopupMenu());
        store(entries[1], uiSettings.getDirectoryPopupMenu());
        super.onOk();
    }

    private DefaultListModel current() {
        return entries[menu.getSelectedIndex()];
    }

    /**
     * The entry goes after the selected one, or at the end.
     */
    private void insert(Object entry) {
        // getMaxSelectionIndex is -1 when nothing is selected, and then the entry is appended.
        int index = entryList.getMaxSelectionIndex() >= 0 ? entryList.getMaxSelectionIndex() + 1 : current().size();
        current().add(index, entry);
        entryList.setSelectedIndex(index);
    }

    private void move(int offset) {
        // Moves only the first selected row; a target outside the list leaves it unchanged.
        int index = entryList.getSelectedIndex();
        if (index >= 0 && index + offset >= 0 && index + offset < current().size()) {
            // Removing first and then inserting at index + offset swaps with the neighbour in both
            // directions: index 2 with offset 1 removes row 2 and reinserts it at 3, after the old
            // row 3.
            current().add(index + offset, current().remove(index));
            entryList.setSelectedIndex(index + offset);
        }
    }

    /**
     * The commands of the window that the chosen menu may hold and does not.
     */
    private void updateAvailable() {
        ActionId[] ids = menu.getSelectedIndex() == 0 ? MenuFactory.FILE_COMMANDS : MenuFactory.DIRECTORY_COMMANDS;
        DefaultListModel model = (DefaultListModel) available.getModel();
        model.clear();
        for (int i = 0; i < ids.length; i++) {
            // Null ids in MenuFactory's arrays are skipped, as are commands the window has no
            // action for and ones already in the menu.
            if (ids[i] != null && actions.containsKey(ids[i]) && !current().contains(ids[i])) {
                model.addElement(ids[i]);
            }
        }
    }

    private static void fill(DefaultListModel model, List menuEntries) {
        for (Iterator it = menuEntries.iterator(); it.hasNext(); ) {
            model.addElement(it.next());
        }
    }

    private static void store(DefaultListModel model, PopupMenu popupMenu) {
        List stored = popupMenu.getEntries();
        // The settings' list is cleared and refilled in place, so the PopupMenu keeps the same
        // list object.
        stored.clear();
        for (int i = 0; i < model.size(); i++) {
            stored.add(model.get(i));
        }
    }

    private static JButton button(String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }

    private static JComponent titled(String title, JList list) {
        JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setPreferredSize(new java.awt.Dimension(200, 240));
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.add(new JLabel(title), BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);
        return panel;
    }
}
