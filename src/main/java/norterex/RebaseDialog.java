package norterex;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Rebase: the branch to rebase onto, and in the log of the repository the commit to start with
 * (the current branch's last one rebases the whole branch) or the first and last commit of a
 * range. The commits the selection holds are shown as status.
 */
final class RebaseDialog extends DialogBase implements RebaseSelectionListener {
    private static final Logger LOG = LogFactory.getLogger("sg.command.rebase");

    private final RepositoryContext context;
    private final BranchPicker branches;
    private final CommitTable commits = new CommitTable();
    private final RebaseSettings settings = new RebaseSettings();
    private final JCheckBox single = new JCheckBox("With one commit selected, rebase only this commit");
    private final JLabel status = new JLabel(" ");
    private RebaseCommitSelection selection;
    private CommitId branch;
    private CommitId head;

    RebaseDialog(RepositoryContext context) {
        super("Rebase", "Rebase commits of the current branch onto another branch.");
        this.context = context;
        this.branches = new BranchPicker(context);
        getButtons().setOkLabel("Rebase");
    }

    protected JComponent createContent() {
        branches.refresh();
        List entries = new ArrayList();
        CommitGraph graph = readLog(entries);
        commits.setEntries(entries);
        selection = RebaseCommitSelection.create(new LogContext(commits, graph), settings);
        selection.addListener(this);
        branches.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                branch = resolve((String) branches.getSelectedValue());
                selection.setBranch(branch);
            }
        });
        single.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                settings.setEnabled(single.isSelected());
            }
        });
        selection.update();
        JPanel panel = new JPanel(new BorderLayout(8, 8));
        panel.add(new JScrollPane(branches), BorderLayout.WEST);
        panel.add(new JScrollPane(commits), BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(single, BorderLayout.NORTH);
        south.add(status, BorderLayout.SOUTH);
        panel.add(south, BorderLayout.SOUTH);
        return panel;
    }

    public void selectionChanged(RebaseCommitSelection selection) {
        String message = selection.getStatusMessage();
        status.setText(message != null ? message : branch == null ? "Select the branch to rebase onto." : " ");
        getButtons().setOkEnabled(!selection.isFailed() && selection.getSelected() != null);
    }

    CommitId getBranch() {
        return branch;
    }

    /**
     * The rebase takes the commits after this one: the parent of the oldest commit selected, or
     * the branch when the selection reaches down to it.
     */
    String getUpstream() {
        CommitEntry end = selection.getEndCommit();
        return end != null ? end.getCommit().getName() + "^" : branch.getName();
    }

    /**
     * The newest commit selected, when it is not HEAD's: git rebases it as a detached HEAD, and
     * the current branch stays.
     */
    String getStart() {
        CommitId start = selection.getStartCommit().getCommit();
        return start.equals(head) ? null : start.getName();
    }

    private CommitId resolve(String name) {
        final CommitId[] id = new CommitId[1];
        try {
            new GitRunner(context).run("rev-parse", Arrays.asList(new String[]{"--verify", name + "^{commit}"}), new LineParser(null) {
                public void parseLine(String line) {
                    id[0] = new CommitId(line);
                }
            });
        }
        catch (GitException e) {
            LOG.warn(e.getMessage());
        }
        return id[0];
    }

    /**
     * The commits of HEAD and all branches, newest first, as entries; returns their graph.
     */
    private CommitGraph readLog(List entries) {
        GraphModel model = new GraphModel(new RepositoryPath(context.getRepository(), FileNode.ROOT), new GraphLayout());
        try {
            model.reloadAll(context);
        }
        catch (GitException e) {
            LOG.warn(e.getMessage());
        }
        CommitNode headNode = model.getHead();
        head = headNode != null ? headNode.getCommit() : null;
        CommitGraph graph = new CommitGraph(head, model.getCurrentRef(), model);
        for (Object item : graph.getNodeList()) {
            BranchNode node = (BranchNode) item;
            if (node.isLoaded()) {
                String names = "";
                for (Object ref : node.getRefEntries()) {
                    names += (names.length() > 0 ? ", " : "") + ((RefLabel) ref).getName().getName().replaceFirst("^refs/(heads|remotes|tags)/", "");
                }
                entries.add(new CommitEntry(node, new TargetRef(names)));
            }
        }
        return graph;
    }
}
