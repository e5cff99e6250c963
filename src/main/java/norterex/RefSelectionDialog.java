/*
 * Builds a tree of RefNodes under a hidden root, one group per included kind, and expands every
 * group. The Select button stays enabled only while a ref, not a group, is selected. onOk copies
 * that ref into the RefFilter before passing on to the base class.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Shows the refs the filter includes, grouped by kind and each group ordered by BranchComparator;
 * OK sets the selected ref as the filter's selection.
 */
final class RefSelectionDialog extends DialogBase {
    private final RefFilter filter;
    private final JTree tree;

    RefSelectionDialog(String title, RefFilter filter) {
        super(title, "Select a branch or tag.");
        this.filter = filter;
        RefNode root = new RefNode(title);
        // Groups appear in this order. An excluded kind adds no group at all, not even an empty
        // one.
        addGroup(root, "Local Branches", "refs/heads/", filter.includesLocalBranches());
        addGroup(root, "Remote Branches", "refs/remotes/", filter.includesRemoteBranches());
        addGroup(root, "Tags", "refs/tags/", filter.includesTags());
        tree = new JTree(new DefaultTreeModel(root));
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new TreeNodeRenderer());
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The bound is read again on each pass. Rows inserted by expanding a group are visited
        // too, and the groups pushed further down are still reached and expanded.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                getButtons().setOkEnabled(getSelectedRef() != null);
            }
        });
        getButtons().setOkLabel("Select");
        // Starts disabled because nothing is selected yet; the listener above turns it on once a
        // ref is picked.
        getButtons().setOkEnabled(false);
    }

    protected JComponent createContent() {
        return new JScrollPane(tree);
    }

    protected void onOk() {
        filter.setSelection(getSelectedRef());
        super.onOk();
    }

    /**
     * Null unless a ref (not a group) is selected.
     */
    private RefNode getSelectedRef() {
        RefNode node = tree.getSelectionPath() != null ? (RefNode) tree.getSelectionPath().getLastPathComponent() : null;
        // A group has no namespace, so its getRef is null and selecting it counts as no selection.
        return node != null && node.getRef() != null ? node : null;
    }

    private void addGroup(RefNode root, String label, String namespace, boolean included) {
        if (!included) {
            return;
        }
        List refs = new ArrayList();
        for (Iterator it = filter.getRefs().iterator(); it.hasNext(); ) {
            RefNode ref = (RefNode) it.next();
            // Matched against the exact namespace string. A ref whose namespace is null or uses
            // another prefix falls in no group and is not shown.
            if (namespace.equals(ref.getNamespace())) {
                refs.add(ref);
            }
        }
        // Sorting happens before the refs are added, so each group's children keep
        // BranchComparator order.
        Collections.sort(refs, BranchComparator.INSTANCE);
        RefNode group = new RefNode(label);
        for (Iterator it = refs.iterator(); it.hasNext(); ) {
            // add also sets each ref's parent to this group, so the RefNodes taken from the filter
            // are re-parented when the dialog is built.
            group.add((RefNode) it.next());
        }
        root.add(group);
    }
}
