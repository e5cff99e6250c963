/*
 * Fills a single-selection list with the labels of the refs that are under refs/heads/ and not
 * active. OK, labelled Switch, is kept enabled only while a label is selected, and getBranch
 * returns that label.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lists the local branches but the checked out one; OK is enabled while one is selected.
 */
final class BranchSelectPanel extends DialogBase {
    private final JList list = new JList(new DefaultListModel());

    BranchSelectPanel(List refs) {
        super("Switch Branch", "Select the branch to switch to.");
        for (Iterator it = refs.iterator(); it.hasNext(); ) {
            RefNode ref = (RefNode) it.next();
            // The namespace must equal refs/heads/ exactly, so remote branches, tags and the
            // active branch are left out.
            if ("refs/heads/".equals(ref.getNamespace()) && !ref.isActive()) {
                ((DefaultListModel) list.getModel()).addElement(ref.getLabel());
            }
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setVisibleRowCount(8);
        list.addListSelectionListener(new SelectionChangeForwarder(this));
        getButtons().setOkLabel("Switch");
        // Run once here so OK starts disabled, as nothing is selected yet.
        updateSelection();
    }

    protected JComponent createContent() {
        return new JScrollPane(list);
    }

    void updateSelection() {
        getButtons().setOkEnabled(getBranch() != null);
    }

    public String getBranch() {
        // Null while nothing is selected; the cast holds because only labels are added to the
        // model.
        return (String) list.getSelectedValue();
    }
}
