package norterex;

/**
 * A change as the left pane of its compare shows it.
 */
final class LeftNode extends ResourceNode {
    private final ChangeNode node;

    LeftNode(NodeSequence parent, ChangeNode node) {
        super(parent, node.getDescriptor());
        this.node = node;
    }

    ChangeNode getNode() {
        return node;
    }
}
