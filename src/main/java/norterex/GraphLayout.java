package norterex;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Keeps the nodes of a commit graph in topological order, newest first: a node comes after every
 * node that has it as a child, otherwise in the order it had. A node's index is its place.
 */
final class GraphLayout {
    /**
     * Orders the nodes in place; returns the first place whose node moved or was added, or -1.
     */
    int layoutRows(List nodes, Set added, Set unattached) {
        final Map position = new HashMap();
        Map incoming = new HashMap();
        for (int i = 0; i < nodes.size(); i++) {
            position.put(nodes.get(i), Integer.valueOf(i));
        }
        for (Object node : nodes) {
            for (Object child : ((BranchNode) node).getChildren()) {
                Integer count = (Integer) incoming.get(child);
                incoming.put(child, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
            }
        }
        PriorityQueue ready = new PriorityQueue(Math.max(1, nodes.size()), new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((Integer) position.get(o1)).intValue() - ((Integer) position.get(o2)).intValue();
            }
        });
        for (Object node : nodes) {
            if (!incoming.containsKey(node)) {
                ready.add(node);
            }
        }
        List order = new ArrayList();
        while (!ready.isEmpty()) {
            BranchNode node = (BranchNode) ready.poll();
            order.add(node);
            for (Object child : node.getChildren()) {
                int count = ((Integer) incoming.get(child)).intValue() - 1;
                incoming.put(child, Integer.valueOf(count));
                if (count == 0 && position.containsKey(child)) {
                    ready.add(child);
                }
            }
        }
        int minimum = -1;
        for (int i = 0; i < order.size(); i++) {
            BranchNode node = (BranchNode) order.get(i);
            if (minimum == -1 && (nodes.get(i) != node || added.contains(node))) {
                minimum = i;
            }
            node.setIndex(i);
        }
        nodes.clear();
        nodes.addAll(order);
        return minimum;
    }
}
