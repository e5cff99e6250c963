package norterex;

class RangeListener implements RangeChangeListener {
    final SelectionPanel owner;

    RangeListener(SelectionPanel owner) {
        this.owner = owner;
    }

    /**
     * Shifts both ends up by one before passing them on, so 0..3 becomes 1..4.
     */
    public void setRange(int start, int end) {
        this.owner.rangeTarget.setRange(SelectionPanel.access$000(this.owner, start + 1, end + 1));
    }
}
