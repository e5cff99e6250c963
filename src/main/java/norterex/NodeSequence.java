package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes of one side of a compare, in the order of their lines, and the compare they belong to.
 */
final class NodeSequence {
    private final List nodes = new ArrayList();
    private final Object owner;

    NodeSequence(Object owner) {
        this.owner = owner;
    }

    /**
     * Appends the node; returns its index.
     */
    int add(ChildNode node) {
        nodes.add(node);
        return nodes.size() - 1;
    }

    Object getOwner() {
        return owner;
    }

    List getNodes() {
        return nodes;
    }
}
