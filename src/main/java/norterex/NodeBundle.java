/*
 * Pairs a branch node with a node list; the constructor checks the node, the list, the commit id
 * and the ref info with Preconditions.checkNotNull.
 */
package norterex;

import java.util.Collections;
import java.util.List;

public final class NodeBundle {
    private final BranchNode node;
    private final List nodes;

    public NodeBundle(BranchNode node, List nodes) {
        this.node = Preconditions.checkNotNull(node);
        this.nodes = Preconditions.checkNotNull(nodes);
        Preconditions.checkNotNull(node.getCommitId());
        Preconditions.checkNotNull(node.getRefInfo());
    }

    public CommitId getObjectId() {
        return node.getCommitId();
    }

    public String getName() {
        return node.getRefInfo().getName();
    }

    public BranchNode getNode() {
        return node;
    }

    public List getNodes() {
        // A read-only view; later changes to the caller's list show through.
        return Collections.unmodifiableList(nodes);
    }
}
