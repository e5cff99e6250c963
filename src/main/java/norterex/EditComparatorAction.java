/*
 * A table action that opens the owner panel's editor on the single selected comparator. It
 * refreshes the list only when editComparator returns true.
 */
package norterex;

/**
 * Edits the selected comparator.
 */
final class EditComparatorAction extends TableItemAction {
    private final ExternalFileComparatorPanel owner;

    EditComparatorAction(ExternalFileComparatorPanel owner, String text) {
        this.owner = owner;
        setName(text);
    }

    protected boolean isEnabled() {
        return getSelectedItems().size() == 1;
    }

    public void perform() {
        Object comparator = getSelectedItems().get(0);
        if (owner.editComparator(comparator, null)) {
            getList().refresh();
        }
    }
}
