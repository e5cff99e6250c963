/*
 * Precomputes, for a set of commits, which node indices of a commit graph each commit reaches by
 * following getChildren links, holding one BitSet per commit id. compute does all of the work with
 * the graph model locked. isReachable then answers queries from those sets, looking up the target
 * node in the graph again at query time. Commits that the graph does not know are left out of the
 * result.
 */
package norterex;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class computing the transitive reachability of commits.
 */
public final class TransitiveReachability {
    private final Map reachable;
    private final CommitGraph graph;

    public static TransitiveReachability compute(
            Set commits, CommitGraph graph) {

        // lockModel locks the model; unlockModel unlocks it in finally, even if the computation throws.
        graph.lockModel();
        try {
            // calculate user visible nodes and the maximal index
            Set children = new HashSet();
            for (Iterator it = commits.iterator(); it.hasNext();) {
                CommitId id = (CommitId) it.next();
                BranchNode node = graph.getNodeInfo(id);
                if (node != null) {
                    children.add(node);
                }
            }
            // count is one past the largest index reachable from the start nodes, so every node
            // touched below fits into the nodes array. With no known commit, maxIndex returns -1,
            // count is 0 and the result is empty.
            int count = maxIndex(children) + 1;
            if (count == 0) {
                return new TransitiveReachability(
                        new HashMap(), graph);
            }

            // initialize index array and reachability
            BranchNode[] nodes = new BranchNode[count];
            Map reachable = new HashMap();
            for (Iterator it = children.iterator(); it.hasNext();) {
                BranchNode tnode = (BranchNode) it.next();
                CommitId id = tnode.getCommitId();
                Preconditions.checkNotNull(id);
                nodes[tnode.getIndex()] = tnode;

                // Each commit starts out reaching only itself.
                BitSet indices = new BitSet(count);
                reachable.put(id, indices);
                indices.set(tnode.getIndex());
            }
            // The sets are copied into an array once, so each link can update every commit's set
            // by index.
            BitSet[] reachts = (BitSet[]) reachable.values().toArray(
                new BitSet[reachable.values().size()]);

            // iterate over the nodes by index; parents are registered while
            // iterating, so reachability propagates transitively from
            // children to parents.
            for (int childIndex = 0; childIndex < nodes.length; childIndex++) {
                BranchNode child = nodes[childIndex];
                if (child != null) {
                    List parents = child.getChildren();
                    for (Iterator parentIt = parents.iterator(); parentIt.hasNext();) {
                        BranchNode parent = (BranchNode) parentIt.next();
                        // Registering the target lets the loop visit it later even if it was not
                        // one of the given commits.
                        nodes[parent.getIndex()] = parent;

                        for (int it = 0; it < reachts.length; it++) {
                            BitSet indices = reachts[it];
                            if (indices.get(child.getIndex())) {
                                indices.set(parent.getIndex());
                            }
                        }
                    }
                }
            }

            return new TransitiveReachability(reachable, graph);
        } finally {
            graph.unlockModel();
        }
    }

    private TransitiveReachability(Map reachable, CommitGraph graph) {
        this.reachable = reachable;
        this.graph = graph;
    }

    /**
     * from must be a commit that was passed to compute and known to the graph then, and to must be
     * known to the graph now. Otherwise a not-null precondition fails.
     */
    public boolean isReachable(CommitId from, CommitId to) {
        BranchNode target = graph.getNodeInfo(to);
        Preconditions.checkNotNull(target);
        BitSet reachts = (BitSet) reachable.get(from);
        Preconditions.checkNotNull(reachts);
        return reachts.get(target.getIndex());
    }

    /**
     * @param start a collection of Nodes.
     * @return highest index in tree.
     */
    private static int maxIndex(Collection start) {
        // Breadth-first walk over getChildren links. The visited set ensures each node is
        // processed once, so cycles terminate. An empty start yields -1.
        int maxIndex = -1;
        List pending = new ArrayList(start);
        Set visited = new HashSet();
        while (!pending.isEmpty()) {
            BranchNode node = (BranchNode) pending.remove(0);
            if (visited.contains(node)) {
                continue;
            }
            visited.add(node);

            List parents = node.getChildren();
            pending.addAll(parents);
            maxIndex = Math.max(maxIndex, node.getIndex());
        }
        return maxIndex;
    }

}
