/*
 * Dialog offering a combo box of working trees and returning the chosen one. The constructor fills
 * the box and preselects the tree whose directory equals the given file. getSelectedTree casts the
 * combo box's selection back to WorkingTree.
 */
package norterex;

import java.io.File;
import java.util.List;

import javax.swing.JComponent;

/**
 * A dialog for selecting a working tree.
 */
final class WorkingTreeSelectionDialog extends DialogBase {

    private final ComboBoxField workingTreeList = new ComboBoxField("Working Tree", new WorkingTreeSelectionHandler(this));

    public WorkingTreeSelectionDialog(List trees, File selected) {
        super(WorkingTreeSelectionTexts.getTitle(), WorkingTreeSelectionTexts.getMessage());

        workingTreeList.addItems(trees);
        if (selected != null) {
            // The loop does not stop at the first match, so if several trees share the directory,
            // the last one is selected. A null file, or no match, leaves the combo box's own
            // default selection.
            for (WorkingTree wt : (List<WorkingTree>) workingTreeList.getItems()) {
                if (wt.getDirectory().equals(selected)) {
                    workingTreeList.setSelectedItem(wt);
                }
            }
        }
        getButtons().setOkLabel(WorkingTreeSelectionTexts.getOkText());
        getHeader().setText(WorkingTreeSelectionTexts.getHeaderText());
    }

    @Override
    protected JComponent createContent() {
        return Layouts.wrapField(workingTreeList);
    }

    public WorkingTree getSelectedTree() {
        return (WorkingTree) workingTreeList.getSelectedItem();
    }

}
