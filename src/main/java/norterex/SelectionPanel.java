package norterex;

/**
 * Panel whose chosen index and range are passed on, as item and range, to its targets.
 */
abstract class SelectionPanel {
    final ItemTarget selectionTarget;
    final RangeTarget rangeTarget;

    SelectionPanel(ItemTarget selectionTarget, RangeTarget rangeTarget) {
        this.selectionTarget = selectionTarget;
        this.rangeTarget = rangeTarget;
    }

    abstract Object getItem(int index);

    abstract Range createRange(int start, int end);
}
