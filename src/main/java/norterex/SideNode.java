package norterex;

/**
 * The node of a ResourcePair on one side of a tree compare, with that side's entry.
 */
final class SideNode extends ResourceNode {
    private final Object entry;
    private final ResourcePair pair;

    SideNode(NodeSequence parent, NodeDescriptor descriptor, Object entry, ResourcePair pair) {
        super(parent, descriptor);
        this.entry = entry;
        this.pair = pair;
    }

    /** The side's entry, or null when the side lacks it. */
    Object getEntry() {
        return entry;
    }

    ResourcePair getPair() {
        return pair;
    }
}
