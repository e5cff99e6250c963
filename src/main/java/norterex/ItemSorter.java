package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The rows of a log: the nodes the chosen nodes reach, in the graph's topological order.
 */
final class ItemSorter {
    private final ItemSource source;

    ItemSorter(ItemSource source) {
        this.source = source;
    }

    List sort(List nodes, CommitGraph graph) {
        List entries = new ArrayList();
        for (Object node : graph.getNodesFor(new HashSet(nodes), null)) {
            entries.add(new LogEntry((BranchNode) node, source));
        }
        return entries;
    }
}
