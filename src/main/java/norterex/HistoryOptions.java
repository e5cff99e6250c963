/*
 * Settings page for the commit-message history. load copies the stored messages into a list model,
 * and the Remove and Clear buttons edit only that model. save replaces the contents of the
 * settings' message list with the model's current elements, so edits take effect only when save is
 * called.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Commit Messages page: the messages the commit dialog offers again, which the user removes
 * here, all at once after a confirmation.
 */
final class HistoryOptions implements SettingsPage {
    private final TaskContext context;
    private final DefaultListModel messages = new DefaultListModel();
    private final JList list = new JList(messages);

    HistoryOptions(TaskContext context) {
        this.context = context;
    }

    public String getTitle() {
        return "Commit Messages";
    }

    public JComponent getComponent() {
        JButton remove = new JButton("Remove");
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selected values are taken as a list before anything is removed, because each
                // removal shifts the indices; with nothing selected nothing changes.
                List selected = list.getSelectedValuesList();
                for (Iterator it = selected.iterator(); it.hasNext(); ) {
                    messages.removeElement(it.next());
                }
            }
        });
        JButton clear = new JButton("Clear");
        clear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The model is emptied only after the user confirms in the dialog.
                if (MessageDialogs.confirm("Commit Messages", "Do you want to forget all commit messages?", null, "Clear", false, context)) {
                    messages.clear();
                }
            }
        });
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 4));
        buttons.add(remove);
        buttons.add(clear);
        JPanel east = new JPanel(new BorderLayout());
        east.add(buttons, BorderLayout.NORTH);
        JScrollPane scrollPane = new JScrollPane(list);
        // Width 200 and height 160 give the scrolled list its starting size; the buttons sit at
        // the top of the east side.
        scrollPane.setPreferredSize(new java.awt.Dimension(200, 160));
        JPanel panel = new JPanel(new BorderLayout(6, 4));
        panel.add(new JLabel("The commit dialog offers these messages again:"), BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);
        panel.add(east, BorderLayout.EAST);
        return panel;
    }

    void load(CommitSettings settings) {
        messages.clear();
        for (Iterator it = settings.getMessageHistory().iterator(); it.hasNext(); ) {
            messages.addElement(it.next());
        }
    }

    void save(CommitSettings settings) {
        List history = settings.getMessageHistory();
        // The list that getMessageHistory returns is cleared and refilled in model order rather
        // than replaced.
        history.clear();
        for (int i = 0; i < messages.size(); i++) {
            history.add(messages.get(i));
        }
    }
}
