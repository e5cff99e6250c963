package norterex;

import java.util.Comparator;

/**
 * Orders commits by their topological index in the graph; unknown commits (-1) come first.
 */
final class CommitOrderComparator implements Comparator {
    private final CommitGraph graph;

    CommitOrderComparator(CommitGraph graph) {
        this.graph = graph;
    }

    public int compare(Object o1, Object o2) {
        return graph.getTopologicalIndex((CommitId) o1) - graph.getTopologicalIndex((CommitId) o2);
    }
}
