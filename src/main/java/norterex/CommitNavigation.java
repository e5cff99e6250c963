/*
 * Moves the shared commit selection one step along the branch graph, choosing only among the
 * table's visible rows. The two factories build the same action, differing in the direction flag.
 * The constructor registers the action with the event source, so whether it is enabled follows the
 * selected commit. perform collects the matching rows and takes a single match directly. With
 * several matches it asks the user, then replaces the selection with the chosen row.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Selects the next (child) or previous (parent) commit of the selected one; where there are
 * several, the user chooses.
 */
final class CommitNavigation extends AppAction {
    private final EventSource context;
    private final LogTable table;
    private final boolean children;

    static AppAction gotoChildren(EventSource context, LogTable table, HistoryHandler history, LocalRepository repository) {
        return new CommitNavigation(context, table, true);
    }

    static AppAction gotoParents(EventSource context, LogTable table, HistoryHandler history, LocalRepository repository) {
        return new CommitNavigation(context, table, false);
    }

    private CommitNavigation(EventSource context, LogTable table, boolean children) {
        this.context = context;
        this.table = table;
        this.children = children;
        context.addListener(this);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && context.getSelectedCommit() != null;
    }

    @Override
    public void perform() {
        BranchNode selected = context.getSelectedCommit().getBranchNode();
        List targets = new ArrayList();
        for (Object item : table.getVisibleItems()) {
            BranchNode node = ((LogEntry) item).getBranchNode();
            // With the flag set, a row qualifies when the selected node is among that row's
            // children; otherwise, it qualifies when the row is among the selected node's
            // children.
            if (children ? node.getChildren().contains(selected) : selected.getChildren().contains(node)) {
                targets.add(item);
            }
        }
        // With no match the target stays null and nothing changes; exactly one match is taken
        // without a dialog.
        Object target = targets.size() == 1 ? targets.get(0) : null;
        if (targets.size() > 1) {
            String[] names = new String[targets.size()];
            for (int i = 0; i < names.length; i++) {
                CommitNode commit = ((LogEntry) targets.get(i)).getCommit();
                // A label is the first seven characters of the id plus the short message, e.g.
                // "1a2b3c4 Fix build"; entries with no commit show a placeholder.
                names[i] = commit != null ? commit.getCommit().getName().substring(0, 7) + " " + commit.getInfo().getShortMessage() : "(not loaded)";
            }
            Object chosen = JOptionPane.showInputDialog(table, "Select the commit:", children ? "Select Next Commit" : "Select Previous Commit",
                    JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
            // The dialog returns null on cancel, which matches no label and leaves the target
            // null. If labels repeat, the last matching row wins.
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(chosen)) {
                    target = targets.get(i);
                }
            }
        }
        if (target != null) {
            context.setSelectedCommits(Collections.singletonList(target));
        }
    }
}
