/*
 * Settings page that edits the project window's key strokes on a working copy of the map. load
 * copies the map from an AcceleratorStore and save puts it back. Choosing a command in the list
 * enables the shortcut editor and shows that command's stroke. When a stroke changes,
 * notifyListeners records it and takes it away from any other command that had it.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The key strokes of the project window's commands: a command chosen in the list gets the keys
 * pressed in the shortcut field. A key stroke another command had moves to the chosen one, and a
 * note tells so.
 */
final class AcceleratorPage extends KeyStrokeHolder implements SettingsPage {
    /**
     * Holds the note and its Close button; it stays hidden until a key stroke is moved from
     * another command, and load hides it again.
     */
    final JPanel acceleratorField = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JLabel note = new JLabel();
    private final DefaultListModel entries = new DefaultListModel();
    private final JList list = new JList(entries);
    private final KeyStrokeEditor editor = new KeyStrokeEditor("Shortcut");
    /**
     * The working copy that notifyListeners edits: command id to KeyStroke, null for none; nothing
     * reaches the store before save.
     */
    private Map accelerators = new HashMap();

    AcceleratorPage() {
        // One list row per id in the ConfigProvider's action map, shown under its ActionNames
        // text.
        for (Iterator it = new ConfigProvider().getActionMap().keySet().iterator(); it.hasNext(); ) {
            ActionId id = (ActionId) it.next();
            entries.addElement(new NamedEntry(id, ActionNames.get(id)));
        }
        list.setCellRenderer(new LabelRenderer(this, ""));
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                NamedEntry entry = (NamedEntry) list.getSelectedValue();
                editor.setEnabled(entry != null);
                // With no row selected the editor is disabled and emptied; otherwise it shows the
                // stroke from the working copy, which may be null.
                editor.setKeyStroke(entry != null ? (KeyStroke) accelerators.get(entry.getId()) : null);
            }
        });
        editor.addHandler(new KeyStrokeChangeHandler(this, editor));
        // Starts disabled because no row is selected yet.
        editor.setEnabled(false);
        JButton close = new JButton("Close");
        close.addActionListener(new CloseListener(this));
        acceleratorField.add(note);
        acceleratorField.add(close);
        acceleratorField.setVisible(false);
    }

    public String getTitle() {
        return "Keyboard Shortcuts";
    }

    /**
     * Builds a new panel on each call, around the same list and editor fields, and assigns the
     * editor label's mnemonic each time.
     */
    public JComponent getComponent() {
        JButton remove = new JButton("Remove Shortcut");
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editor.setKeyStroke(null);
            }
        });
        // wide enough for the longest key strokes, the field's text changes with each one
        ((javax.swing.JTextField) editor.getComponent()).setColumns(16);
        JPanel field = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
        field.add(editor.getExtraComponent());
        field.add(editor.getComponent());
        field.add(remove);
        JPanel bottom = new JPanel(new BorderLayout(0, 4));
        bottom.add(field, BorderLayout.NORTH);
        bottom.add(acceleratorField, BorderLayout.SOUTH);
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        panel.add(bottom, BorderLayout.SOUTH);
        MnemonicAssigner assigner = MnemonicAssigner.createRoot();
        editor.addTo(assigner);
        assigner.assignMnemonics();
        return panel;
    }

    void load(AcceleratorStore store) {
        // Takes a copy, so edits stay off the store until save. Clearing the selection fires the
        // listener, which disables and empties the editor.
        accelerators = new HashMap(store.getAccelerators());
        acceleratorField.setVisible(false);
        list.clearSelection();
    }

    void save(AcceleratorStore store) {
        // putAll also copies null values, so a removed shortcut overwrites the store's entry for
        // that command instead of being skipped.
        store.getAccelerators().putAll(accelerators);
    }

    /**
     * The key stroke of the chosen command changed.
     */
    void notifyListeners() {
        NamedEntry entry = (NamedEntry) list.getSelectedValue();
        // Returns when nothing is selected or the stroke equals the one already recorded, so
        // setting the same keys again shows no note.
        if (entry == null || ObjectUtil.equal(keyStroke, accelerators.get(entry.getId()))) {
            return;
        }
        // Every other command holding the same stroke loses it. For example, if command B had
        // Ctrl+S and A gets Ctrl+S, B's entry becomes null and the note names B.
        for (int i = 0; i < entries.size(); i++) {
            NamedEntry other = (NamedEntry) entries.get(i);
            // Rows are compared by identity to skip the selected command; a null stroke (removing
            // a shortcut) never clears others.
            if (keyStroke != null && other != entry && keyStroke.equals(accelerators.get(other.getId()))) {
                accelerators.put(other.getId(), null);
                note.setText(KeyStrokeFormat.format(keyStroke) + " was the shortcut of " + other.getName() + ".  ");
                acceleratorField.setVisible(true);
            }
        }
        // Recorded after the loop, so the selected command is the only one left holding the
        // stroke.
        accelerators.put(entry.getId(), keyStroke);
    }
}
