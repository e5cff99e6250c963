/*
 * Builds the editor for external file comparators: a table listing them plus add, edit and remove
 * actions beneath it. The constructor puts the three actions into a table item list, each action
 * holding this panel as its editor. addComparator and editComparator open a comparator dialog
 * bound to the task context. setComparators fills the table from settings, and createComponent
 * lays out a label above the scrolling table.
 */
package norterex;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Panel for editing external file comparators.
 */
public final class ExternalFileComparatorPanel implements ItemListEditor {
    private final TaskContext context;
    private final int displayMode;
    private final TableItemList comparatorTableModel;

    public ExternalFileComparatorPanel(TaskContext context, int displayMode) {
        this.context = Preconditions.checkNotNull(context);
        this.displayMode = displayMode;

        // The actions go into the item list in add, edit, remove order, and that order is what the
        // table item list is created with.
        List items = new ArrayList();

        AddComparatorAction addAction = new AddComparatorAction(this, ComparatorTexts.getAddText());
        items.add(addAction);

        EditComparatorAction editAction = new EditComparatorAction(this, ListEditTexts.getEditText());
        items.add(editAction);

        RemoveComparatorAction removeAction = new RemoveComparatorAction(this, ListEditTexts.getRemoveText());
        items.add(removeAction);

        comparatorTableModel = TableItemList.create(items);
    }

    public ObservableList getComparators() {
        return comparatorTableModel.getItems();
    }

    public void storeComparators(ComparatorSettings comparators) {
    }

    /**
     * Opens a fresh dialog for a new entry and returns whatever showForNew returns.
     */
    public ExternalComparator addComparator(EditPolicy policy) {
        ComparatorDialog dialog = new ComparatorDialog("Add external file comparator", HelpTopics.getAddComparatorTopic(), context);
        return dialog.showForNew();
    }

    public boolean editComparator(ExternalComparator comparator, EditPolicy policy) {
        ComparatorDialog dialog = new ComparatorDialog("Edit external file comparator", HelpTopics.getEditComparatorTopic(), context);
        return dialog.showForEdit(comparator);
    }

    /**
     * Replaces the table contents with the list held by the settings. The first row is selected
     * only when that list is non-empty, because selecting row 0 of an empty table would be out of
     * range.
     */
    public void setComparators(ComparatorSettings source) {
        ObservableList comparators = source.getComparators();
        comparatorTableModel.setItems(comparators);

        if (comparators.size() > 0) {
            comparatorTableModel.getTable().setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Creates the component with a label and the table of comparators.
     */
    public JComponent createComponent(MnemonicAssigner mnemonicAssigner) {
        ListEditorPanel table = new ListEditorPanel(comparatorTableModel, this);
        TableScrollPane scrollPane = TableScrollPane.create(table.getTable());
        // Fixes the scroll pane's preferred size at 180 by 120 pixels, so the number of rows does
        // not drive the panel's preferred size.
        scrollPane.setPreferredSize(new Dimension(180, 120));

        JComponent panel = table.createComponent(scrollPane, mnemonicAssigner);

        FormLayoutBuilder layout = new FormLayoutBuilder();
        layout.startRow();
        // The label takes its own row, and the table panel goes into a fill row that takes the
        // remaining space.
        layout.add(LabelFactory.createLabel(ComparatorTexts.getComparatorsLabel(), SystemFonts.getSystemFont(), displayMode), layout.getLabelConstraints(), 0);
        layout.startFillRow();
        layout.add(panel, layout.getFillConstraints(), 0);
        return layout.getPanel();
    }

    /**
     * Untyped overload that casts to ExternalComparator, so passing any other type fails with a
     * ClassCastException.
     */
    public boolean editComparator(Object comparator, EditPolicy policy) {
        return editComparator((ExternalComparator) comparator, policy);
    }

}
