package norterex;

import java.io.File;
import java.util.List;

import javax.swing.JComponent;

/**
 * A dialog for selecting a working tree.
 */
final class WorkingTreeSelectionDialog extends AbstractDialog {

    private final ComboBoxField workingTreeList = new ComboBoxField("Working Tree", new WorkingTreeSelectionHandler(this));

    public WorkingTreeSelectionDialog(List trees, File selected) {
        super(WorkingTreeSelectionTexts.getTitle(), WorkingTreeSelectionTexts.getMessage(), null);

        // Items must be added before the loop below, which searches getItems() for the preselected
        // tree.
        workingTreeList.addItems(trees);
        if (selected != null) {
            // Selects the item whose directory equals the given file. If several match, the last
            // one wins. With no match, the selection is left as it is.
            for (WorkingTreeItem wt : (List<WorkingTreeItem>) workingTreeList.getItems()) {
                if (wt.getDirectory().equals(selected)) {
                    workingTreeList.setSelectedItem(wt);
                }
            }
        }
        setOkButtonText(WorkingTreeSelectionTexts.getOkText());
        getHeader().setText(WorkingTreeSelectionTexts.getHeaderText());
    }

    @Override
    protected JComponent createContentPanel() {
        return Layouts.wrapField(workingTreeList);
    }

    public WorkingTreeItem getSelectedTree() {
        return (WorkingTreeItem) workingTreeList.getSelectedItem();
    }

}
