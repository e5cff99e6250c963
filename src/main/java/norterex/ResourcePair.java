package norterex;

/**
 * An entry of a tree compare with its node on either side; a side without the entry has a node
 * without one.
 */
final class ResourcePair extends ResourceNode {
    private final SideNode left;
    private final SideNode right;

    ResourcePair(NodeSequence pairs, NodeSequence lefts, NodeSequence rights, NodeDescriptor descriptor, Object leftEntry, Object rightEntry) {
        super(pairs, descriptor);
        left = new SideNode(lefts, descriptor, leftEntry, this);
        right = new SideNode(rights, descriptor, rightEntry, this);
    }

    SideNode getLeft() {
        return left;
    }

    SideNode getRight() {
        return right;
    }
}
