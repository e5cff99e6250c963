package norterex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * The commit dialog: the message (or one of the recent ones), the files to commit and the options
 * amend and retain message. OK stays disabled while the message is empty. The files of a commit
 * of working tree changes can be chosen; what the index holds, or a merge, is committed whole.
 */
public final class CommitDialog extends DialogBase implements FieldValidator {
    private final List files = new ArrayList();
    private final JTextArea messageArea = new JTextArea(6, 60);
    private final InputField message = new InputField(messageArea);
    private final JComboBox history = new JComboBox();
    private final JCheckBox amend = new JCheckBox(CommitStrings.getAmendOption());
    private final JCheckBox retain = new JCheckBox("Retain the message for the next commit");
    private final DefaultTableModel table;
    private final CommitClient client;
    private final boolean fileCommit;
    private final boolean stagedChanges;

    /**
     * Neither selection holds untracked files here, and the user settings, file types and
     * repository settings change nothing in this dialog.
     */
    public CommitDialog(ChangeSelection staged, ChangeSelection selected, boolean ignoreUntracked, final boolean commitAll,
            CommitClient client, List messageHistory, UserSettings userSettings, FileTypeRegistry fileTypes,
            RepositorySettings settings, TaskContext context) {
        super(CommitStrings.getCommit(), CommitStrings.getCommitDescription());
        this.client = client;
        this.fileCommit = !selected.isEmpty();
        this.stagedChanges = !staged.isEmpty();
        FileSet all = staged.getAllFiles();
        all.addAll(selected.getAllFiles());
        files.addAll(all.values());
        Collections.sort(files, new Comparator() {
            public int compare(Object a, Object b) {
                return ((RepositoryPath) a).getDirectory().compareTo(((RepositoryPath) b).getDirectory());
            }
        });
        table = new DefaultTableModel(new String[]{"", "File"}, 0) {
            public Class getColumnClass(int column) {
                return column == 0 ? Boolean.class : String.class;
            }

            public boolean isCellEditable(int row, int column) {
                return column == 0 && fileCommit && !commitAll;
            }
        };
        for (Object file : files) {
            table.addRow(new Object[]{Boolean.TRUE, ((RepositoryPath) file).getPath().getPath().substring(1)});
        }
        messageArea.setText(client.getMessage());
        history.addItem(CommitStrings.getSelectCommitMessage());
        for (Object text : messageHistory) {
            history.addItem(text);
        }
        history.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (history.getSelectedIndex() > 0) {
                    messageArea.setText((String) history.getSelectedItem());
                }
            }
        });
        amend.setEnabled(client.canAmend() && !commitAll);
        getValidation().register(message, this);
        getButtons().setOkLabel(CommitStrings.getCommitText());
    }

    protected JComponent createContent() {
        JPanel messagePanel = new JPanel(new BorderLayout(0, 4));
        if (history.getItemCount() > 1) {
            messagePanel.add(history, BorderLayout.NORTH);
        }
        messagePanel.add(new JScrollPane(messageArea), BorderLayout.CENTER);
        JTable fileTable = new JTable(table);
        fileTable.getColumnModel().getColumn(0).setMaxWidth(30);
        JScrollPane fileScroller = new JScrollPane(fileTable);
        fileScroller.setPreferredSize(new Dimension(500, 150));
        JPanel options = new JPanel(new GridLayout(0, 1));
        options.add(amend);
        options.add(retain);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(messagePanel, BorderLayout.NORTH);
        panel.add(fileScroller, BorderLayout.CENTER);
        panel.add(options, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * A commit needs a message.
     */
    public void validate(InputField field) throws ValidationException {
        if (StringUtil.isBlank(field.getText())) {
            throw new ValidationException();
        }
    }

    protected void onOk() {
        storeInput();
        super.onOk();
    }

    /**
     * The window state keeps nothing of this dialog yet.
     */
    public void restoreState(WindowRef state) {
    }

    public String getMessage() {
        return messageArea.getText();
    }

    public FileSet getSelectedFiles() {
        FileSet selectedFiles = new FileSet();
        for (int row = 0; row < files.size(); row++) {
            if (Boolean.TRUE.equals(table.getValueAt(row, 0))) {
                selectedFiles.add((RepositoryPath) files.get(row));
            }
        }
        return selectedFiles;
    }

    public boolean isFileCommit() {
        return fileCommit;
    }

    public boolean isRetainMessage() {
        return retain.isSelected();
    }

    public boolean hasStagedChanges() {
        return stagedChanges;
    }

    /**
     * The owner shows this dialog's content with its own buttons: its OK needs the message too.
     */
    void setOwner(DialogBase owner) {
        owner.getValidation().register(message, this);
    }

    /**
     * Takes over the message and the amend option as OK does, for the owner's OK.
     */
    void storeInput() {
        client.setMessage(getMessage());
        client.setAmend(amend.isSelected());
    }
}
