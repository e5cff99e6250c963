/*
 * Lists a branch's commits that HEAD lacks and returns the picked ones. Selecting a branch reloads
 * the commits through git log, and selecting commits enables OK. lines and commitIds are filled in
 * step, so a list row is also an index into commitIds.
 */
package norterex;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Cherry-Pick: the commits of a branch that the current branch does not hold, oldest first; the
 * ones the user picks are applied in this order.
 */
final class CherryPickDialog extends DialogBase {
    private static final Logger LOG = LogFactory.getLogger("sg.command.cherrypick");

    private final RepositoryContext context;
    private final BranchPicker branches;
    private final DefaultListModel lines = new DefaultListModel();
    private final JList commits = new JList(lines);
    private final List commitIds = new ArrayList();

    CherryPickDialog(RepositoryContext context) {
        super("Cherry-Pick", "Apply the changes of commits of another branch to the working tree and the index.");
        this.context = context;
        this.branches = new BranchPicker(context);
        branches.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                loadCommits();
            }
        });
        commits.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                getButtons().setOkEnabled(!commits.isSelectionEmpty());
            }
        });
        commits.setVisibleRowCount(8);
        getButtons().setOkLabel("Cherry-Pick");
    }

    protected JComponent createContent() {
        branches.refresh();
        // No commit is selected when the dialog opens, so OK stays disabled until the commits
        // listener sees a selection.
        getButtons().setOkEnabled(false);
        JPanel panel = new JPanel(new GridLayout(1, 2, 8, 0));
        panel.add(new JScrollPane(branches));
        panel.add(new JScrollPane(commits));
        return panel;
    }

    private void loadCommits() {
        // Both are cleared together, even when no branch is selected, so rows and ids stay in
        // step.
        lines.clear();
        commitIds.clear();
        if (branches.getSelectedValue() == null) {
            return;
        }
        try {
            // HEAD..branch names commits reachable from the branch but not from HEAD; --reverse
            // puts the oldest first; each line is a 40-character hash, a space, then the subject.
            new GitRunner(context).run("log", Arrays.asList(new String[]{"--reverse", "--format=%H %s", "HEAD.." + branches.getSelectedValue()}),
                    new LineParser(null) {
                        public void parseLine(String line) {
                            commitIds.add(new CommitId(line.substring(0, 40)));
                            // A line of a hash, a space and "Fix" shows as the hash's first seven
                            // characters followed by " Fix".
                            lines.addElement(line.substring(0, 7) + line.substring(40));
                        }
                    });
        }
        catch (GitException e) {
            // A failed git log is only logged as a warning.
            LOG.warn(e.getMessage());
        }
    }

    /**
     * The chosen commits, oldest first.
     */
    List getCommits() {
        List chosen = new ArrayList();
        // The indices come in ascending order, which keeps the list's oldest-first order.
        int[] rows = commits.getSelectedIndices();
        for (int i = 0; i < rows.length; i++) {
            chosen.add(commitIds.get(rows[i]));
        }
        return chosen;
    }
}
