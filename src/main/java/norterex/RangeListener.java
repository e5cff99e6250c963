/*
 * Converts a range change into the owner's range type, shifting both ends up by one (start 0 and
 * end 4 become 1 and 5), and passes it to the owner's range target.
 */
package norterex;

class RangeListener implements RangeChangeListener {
    final SelectionPanel owner;

    RangeListener(SelectionPanel owner) {
        this.owner = owner;
    }

    public void setRange(int start, int end) {
        this.owner.rangeTarget.setRange(this.owner.createRange(start + 1, end + 1));
    }
}
