package norterex;

/**
 * A change between the two panes of a compare: its first line and line count in each.
 */
final class ChangeNode extends ResourceNode {
    private final int leftFirst;
    private final int leftCount;
    private final int rightFirst;
    private final int rightCount;

    ChangeNode(NodeSequence parent, NodeDescriptor descriptor, int leftFirst, int leftCount, int rightFirst, int rightCount) {
        super(parent, descriptor);
        this.leftFirst = leftFirst;
        this.leftCount = leftCount;
        this.rightFirst = rightFirst;
        this.rightCount = rightCount;
    }

    int getFirst(Pane pane) {
        return pane == getOwner().getLeftSide() ? leftFirst : rightFirst;
    }

    int getCount(Pane pane) {
        return pane == getOwner().getLeftSide() ? leftCount : rightCount;
    }

    /**
     * True when the line is one of the change's lines in the pane, or where its lines would be
     * when it has none there.
     */
    boolean contains(Pane pane, int line) {
        return getFirst(pane) <= line && line < getFirst(pane) + Math.max(1, getCount(pane));
    }
}
