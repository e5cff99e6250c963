package norterex;

/**
 * A change as the right pane of its compare shows it.
 */
final class RightNode extends ResourceNode {
    private final ChangeNode node;

    RightNode(NodeSequence parent, ChangeNode node) {
        super(parent, node.getDescriptor());
        this.node = node;
    }

    ChangeNode getNode() {
        return node;
    }
}
