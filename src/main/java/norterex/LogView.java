/*
 * Builds the content of a log window around the commit table. A change to the commit model lays
 * out the graph lanes again and updates the load-more button. A change in selection fills the
 * message and details text, and a change in the file table fills the directory list. Selecting a
 * single file drives the preview. Rows whose commit is still null are placeholders, loaded through
 * LoadMoreNode by the button or a double click. All the parts are laid out as named windows in
 * LogViewLayout.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The content of a log window: the commit graph of the chosen branch under its filter, and the
 * message, details, directories and files of the selected commit and the changes of the selected
 * file below.
 */
final class LogView {
    static final ActionId CLOSE = ActionId.of("close");

    /**
     * Listener list shared by the parts. selection posts its events through it, and the
     * commit-selection listener below is registered on it.
     */
    final ListenerList registry = new ListenerList();
    final EventSource selection = new EventSource(registry);
    final ItemSource updater;
    final ColumnSettings columns;
    final CommitTablePanel commits;
    final ItemSelection branches;
    final FilteredTableHandler files;
    final LogViewLayout layout;
    final JList directories = new JList(new DefaultListModel());
    final JTextArea message = new JTextArea();
    final JTextArea details = new JTextArea();
    final JLabel branch = new JLabel(" ");
    final AppAction loadMore;
    /**
     * The ref the graph is built for after a refresh: the chosen one; null for HEAD's branch.
     */
    RefName chosenRef;
    private final FrameRegistry windows;
    private final JPanel component = new JPanel(new BorderLayout());

    LogView(FrameRegistry windows, LocalRepository repository, LogSettings settings, final LogPreviewActions preview,
            Formats formats, TaskContext context) {
        this.windows = windows;
        // Passed to the branch chooser, its sorter and every LoadMoreNode, and released by
        // dispose.
        updater = new ItemSource(repository, context);
        columns = new ColumnSettings(settings.getUiSettings(), registry);
        commits = new CommitTablePanel(columns, registry, selection, formats.getDateTimeFormat());
        branches = new ItemSelection(commits.table, updater, new ItemSorter(updater), settings);
        // The file table has two columns, Status and Path, both drawn by CommitFileRenderer: true
        // for the status column, false for the path column.
        files = new FilteredTableHandler(selection, commits, new ColumnSet(new Object[]{
                new TextColumn("Status", new CommitFileRenderer(true)), new TextColumn("Path", new CommitFileRenderer(false))}), context);
        loadMore = new AppAction() {
            public void perform() {
                // the load-more row counts also while a filter hides it
                for (Object entry : commits.model.getEntries()) {
                    if (((LogEntry) entry).getCommit() == null) {
                        new LoadMoreNode(updater, ((LogEntry) entry).getBranchNode()).perform();
                        return;
                    }
                }
            }

            // Enabled only while the model holds at least one placeholder row, so an empty or
            // fully loaded log disables the button.
            protected boolean isEnabled() {
                for (Object entry : commits.model.getEntries()) {
                    if (((LogEntry) entry).getCommit() == null) {
                        return super.isEnabled();
                    }
                }
                return false;
            }
        };
        loadMore.setName("Load More");
        // Each model change lays out the graph lanes again over all entries, which the lane of
        // each row depends on, and rechecks whether the load-more button is enabled.
        commits.model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                GraphRow.layout(commits.model.getEntries());
                loadMore.update();
            }
        });
        commits.table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A double click loads more only when exactly one row is selected and it is a
                // placeholder; other double clicks do nothing here.
                if (e.getClickCount() == 2 && commits.table.getSelectedItems().size() == 1
                        && ((LogEntry) commits.table.getSelectedItems().get(0)).getCommit() == null) {
                    new LoadMoreNode(updater, ((LogEntry) commits.table.getSelectedItems().get(0)).getBranchNode()).perform();
                }
            }
        });
        branches.addListener(new SelectionListener() {
            public void refresh() {
                // With no branch chosen the label shows a single space, which keeps its height.
                FilterSelector chosen = branches.getCurrentEntry();
                branch.setText(chosen != null ? "Branch: " + chosen : " ");
                chosenRef = branches.getSelectedKey();
            }
        });
        registry.add(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Every selection event on the shared list fills the message and details from the
                // selected commit.
                showCommit(selection.getSelectedCommit());
            }
        });
        files.table.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // Collects the parent directory of each file once, in first-seen order, so many
                // files in one directory give one entry. A file with no parent or a root parent is
                // listed as "/".
                Set names = new LinkedHashSet();
                for (Object file : ((TableModel) files.table.getModel()).getEntries()) {
                    FileNode parent = ((CommitFile) file).getPath().getParent();
                    names.add(parent == null || parent.isRoot() ? "/" : PathUtil.getDisplayName(parent.getPath()));
                }
                // The list is cleared and refilled on every file model change, so it always
                // matches the current files.
                DefaultListModel model = (DefaultListModel) directories.getModel();
                model.clear();
                for (Object name : names) {
                    model.addElement(name);
                }
            }
        });
        files.table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                LogEntry entry = selection.getSelectedCommit();
                // the table's own selection: the window's selected file may be set after this listener
                List rows = files.table.getSelectedItems();
                // Zero or several selected files give a null file, and a missing commit entry
                // gives a null commit; either one clears the preview through show.
                CommitFile file = rows.size() == 1 ? (CommitFile) rows.get(0) : null;
                preview.show(entry != null && file != null ? entry.getCommit() : null, file != null ? file.getPath() : null);
            }
        });
        message.setEditable(false);
        details.setEditable(false);
        details.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        // Each window gets an id, a title, its scrolling component and the component inside it.
        // The preview window uses the id "compare".
        layout = new LogViewLayout(commits);
        layout.addWindow("message", LogTexts.messageWindow(), new JScrollPane(message), message);
        layout.addWindow("details", LogTexts.detailsWindow(), new JScrollPane(details), details);
        layout.addWindow("directories", LogTexts.directoriesWindow(), new JScrollPane(directories), directories);
        layout.addWindow("files", LogTexts.filesWindow(), new JScrollPane(files.table), files.table);
        layout.addWindow("compare", LogTexts.previewWindow(), preview.getComponent(), preview.getText());
        // The branch label and the load-more button sit above the windows.
        JPanel top = new JPanel(new BorderLayout());
        top.add(branch, BorderLayout.CENTER);
        top.add(new JButton(loadMore.getAction()), BorderLayout.EAST);
        component.add(top, BorderLayout.NORTH);
        component.add(layout.getComponent(), BorderLayout.CENTER);
    }

    JComponent getComponent() {
        return component;
    }

    /**
     * The Window menu lists the program's open windows.
     */
    FrameRegistry getMenuOwner() {
        return windows;
    }

    void dispose() {
        // Only the item source is released here.
        updater.dispose();
    }

    /**
     * No selection, or a placeholder row whose commit is not loaded, clears both text areas.
     */
    private void showCommit(LogEntry entry) {
        CommitNode commit = entry != null ? entry.getCommit() : null;
        if (commit == null) {
            message.setText("");
            details.setText("");
            return;
        }
        CommitInfo info = commit.getInfo();
        message.setText(info.getCommitMessage());
        message.setCaretPosition(0);
        StringBuilder sb = new StringBuilder();
        sb.append("Commit:    ").append(info.getCommitId().getName()).append('\n');
        // The branch node's children are listed as the parents. A child whose commit is loaded
        // also shows its short message; otherwise only its id is listed.
        List parents = entry.getBranchNode().getChildren();
        for (Object parent : parents) {
            CommitNode parentCommit = ((BranchNode) parent).getCommit();
            sb.append("Parent:    ").append(((BranchNode) parent).getCommitId().getName());
            sb.append(parentCommit != null ? " " + parentCommit.getInfo().getShortMessage() : "").append('\n');
        }
        // Author and committer dates use the default locale's date and time format, not the
        // formats given to the constructor.
        DateFormat dates = DateFormat.getDateTimeInstance();
        sb.append("Author:    ").append(info.getAuthorName()).append(" <").append(info.getAuthorEmail()).append(">, ")
                .append(dates.format(info.getAuthorDate())).append('\n');
        sb.append("Committer: ").append(info.getCommitterName()).append(" <").append(info.getCommitterEmail()).append(">, ")
                .append(dates.format(info.getCommitterDate())).append('\n');
        // Adds one Ref line for each ref label on the node; a node with no refs gets none.
        for (Object label : entry.getBranchNode().getRefEntries()) {
            sb.append("Ref:       ").append(((RefLabel) label).getName().getName()).append('\n');
        }
        details.setText(sb.toString());
        details.setCaretPosition(0);
    }
}
