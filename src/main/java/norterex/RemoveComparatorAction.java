/*
 * Enabled only while the table has a selection. perform removes the selected items from the
 * owner's comparator list.
 */
package norterex;

/**
 * Removes the selected comparators.
 */
final class RemoveComparatorAction extends TableItemAction {
    private final ExternalFileComparatorPanel owner;

    RemoveComparatorAction(ExternalFileComparatorPanel owner, String text) {
        this.owner = owner;
        setName(text);
    }

    protected boolean isEnabled() {
        return !getSelectedItems().isEmpty();
    }

    public void perform() {
        owner.getComparators().removeAll(getSelectedItems());
    }
}
