/*
 * Shows, in a read-only text dialog, the lines that the content provider returns for the selected
 * file of the selected commit. The constructor subscribes the action to the event source, so it is
 * enabled only while both a commit and a file are selected. perform captures both, reads the lines
 * in a task scheduled on the repository, and builds the dialog on the UI thread. A subclass
 * switches the comparison to the working tree by overriding isWorkingTree.
 */
package norterex;

import java.awt.Font;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the changes of the selected file of the selected commit against the commit's parent: the
 * whole file, with its changed lines marked.
 */
class CompareAction extends AppAction {
    private final EventSource context;
    private final TaskContext taskContext;
    private final FileContentProvider content;
    private final LocalRepository repository;

    CompareAction(EventSource context, TaskContext taskContext, RepositoryContextFactory checkouts, FileCacheLookup workTree,
            FileContentProvider content, LocalRepository repository) {
        this.context = context;
        this.taskContext = taskContext;
        this.content = content;
        this.repository = repository;
        context.addListener(this);
    }

    /**
     * Against the parent; the working tree file in the subclass.
     */
    protected boolean isWorkingTree() {
        return false;
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && context.getSelectedCommit() != null && context.getSelectedFile() != null;
    }

    @Override
    public void perform() {
        // The commit and file are captured before scheduling, so a later selection change cannot
        // alter what the task reads.
        final CommitNode commit = context.getSelectedCommit().getCommit();
        final FileNode path = context.getSelectedFile().getPath();
        repository.schedule(new CommandRunner(taskContext) {
            protected void execute(ProgressTarget progress, Cancellable cancellable) throws GitException {
                final List lines = content.readChanges(commit, path, isWorkingTree(), false, Integer.MAX_VALUE / 2);
                // The read runs in the scheduled task, while the Swing dialog is built on the
                // event thread.
                UiThread.invokeLater(new Runnable() {
                    public void run() {
                        // The title reads, for example, "Foo.java in 1a2b3c4", with the
                        // working-tree suffix added when isWorkingTree is true.
                        show(PathUtil.getDisplayName(path.getPath()) + " in " + commit.getCommit().getName().substring(0, 7)
                                + (isWorkingTree() ? " and in the working tree" : ""), lines);
                    }
                });
            }
        });
    }

    private void show(String title, List lines) {
        JTextArea text = new JTextArea();
        text.setEditable(false);
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        StringBuilder sb = new StringBuilder();
        for (Object line : lines) {
            sb.append(line).append('\n');
        }
        // Each line gets its own trailing newline; an empty list shows the placeholder text
        // instead of an empty area.
        text.setText(sb.length() > 0 ? sb.toString() : "The file has no changes.");
        // Placing the caret at the start makes the dialog open scrolled to the top.
        text.setCaretPosition(0);
        JDialog dialog = new JDialog(taskContext.getOwner(), "Changes of " + title);
        dialog.setContentPane(new JScrollPane(text));
        dialog.setSize(800, 600);
        dialog.setLocationRelativeTo(taskContext.getOwner());
        dialog.setVisible(true);
    }
}
