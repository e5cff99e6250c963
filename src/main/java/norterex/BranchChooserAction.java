/*
 * Lists the selection's candidates that carry a ref, each with the commit id of its first node.
 * The list and an All branches check box are shown in an OK/Cancel dialog. On OK, the check box
 * selects the selection's own entry; otherwise the chosen row's ref name selects an entry by key.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Asks which branch the log shows: a ref of the repository, with how far it is ahead of and behind
 * HEAD, or all branches.
 */
final class BranchChooserAction extends AppAction {
    private final ItemSelection selection;
    private final LocalRepository repository;
    private final ListenerList registry;
    private final ColumnSettings columns;
    private final EventSource events;
    private final TaskContext context;

    BranchChooserAction(ItemSelection selection, LocalRepository repository, ListenerList registry, ColumnSettings columns,
            EventSource events, TaskContext context) {
        this.selection = selection;
        this.repository = repository;
        this.registry = registry;
        this.columns = columns;
        this.events = events;
        this.context = context;
    }

    @Override
    protected boolean isEnabled() {
        // Disabled while there are no candidates, as the dialog would have nothing to list.
        return super.isEnabled() && !selection.getCandidates().isEmpty();
    }

    @Override
    public void perform() {
        List refs = new ArrayList();
        for (Object item : selection.getCandidates()) {
            FilterSelector candidate = (FilterSelector) item;
            // Candidates without a ref are left out; one with a ref needs at least one node, since
            // its commit id is read from the first node.
            if (candidate.getRef() != null) {
                refs.add(new CommitPair(((BranchNode) candidate.getNodes().get(0)).getCommitId(), candidate.getRef(), null));
            }
        }
        RowListPanel list = new RowListPanel(repository.getRepository(), refs, registry, columns, events);
        // Starts checked when the current entry is the own entry itself, compared by identity.
        JCheckBox all = new JCheckBox("All branches", selection.getCurrentEntry() == selection.getOwnEntry());
        // Without an own entry the box can't be changed.
        all.setEnabled(selection.getOwnEntry() != null);
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.add(list, BorderLayout.CENTER);
        panel.add(all, BorderLayout.SOUTH);
        panel.setPreferredSize(new Dimension(500, 350));
        // Any answer but OK, closing the dialog included, leaves the selection as it was.
        if (JOptionPane.showConfirmDialog(context.getOwner(), panel, "Select Branch", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        RowEntry chosen = list.getSelected();
        // The check box wins over a selected row; with neither, nothing is selected.
        if (all.isSelected()) {
            selection.select(selection.getOwnEntry());
        }
        else if (chosen != null) {
            selection.selectByKey(chosen.getRefName());
        }
    }
}
