/*
 * Asks the owner panel for a new external comparator and puts it into the comparator list just
 * after the selected row. If no row is selected it goes at the end. Either way the new item is
 * selected afterwards.
 */
package norterex;

/**
 * Adds a comparator after the selected one, or at the end.
 */
final class AddComparatorAction extends TableItemAction {
    private final ExternalFileComparatorPanel owner;

    AddComparatorAction(ExternalFileComparatorPanel owner, String text) {
        this.owner = owner;
        setName(text);
    }

    public void perform() {
        // A null result means no comparator was made, so nothing is added or selected.
        ExternalComparator comparator = owner.addComparator(null);
        if (comparator != null) {
            ObservableList items = owner.getComparators();
            int index = getList().getTable().getSelectedRow();
            // With row 2 selected, the comparator is inserted at index 3. With no row selected,
            // getSelectedRow returns -1 and the comparator is appended at size().
            items.add(index >= 0 ? index + 1 : items.size(), comparator);
            getList().select(comparator);
        }
    }
}
