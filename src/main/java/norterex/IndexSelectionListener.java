/*
 * Maps a selected list index to the owner's item at that index and hands that item to the owner's
 * selection target.
 */
package norterex;

class IndexSelectionListener implements IndexListener {
    final SelectionPanel owner;

    IndexSelectionListener(SelectionPanel owner) {
        this.owner = owner;
    }

    public void select(int index) {
        this.owner.selectionTarget.setSelection(this.owner.getItem(index));
    }
}
