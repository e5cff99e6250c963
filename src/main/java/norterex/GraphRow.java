/*
 * Assigns graph lanes to log rows in one pass from newest to oldest. A list of active lanes holds
 * the node expected next in each lane, or null where the lane is free. Each row takes over the
 * lanes waiting for its node and puts its children, drawn as parents, into lanes so that older
 * rows find them. The result is stored on each entry as a GraphRow that GraphRenderer reads.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a row of the log draws its commit in the graph column: its lane, the lanes that pass by,
 * those that end in it from above and those its parents continue in below.
 */
final class GraphRow {
    final int lane;
    final List passing;
    final List incoming;
    final List parents;

    private GraphRow(int lane, List passing, List incoming, List parents) {
        this.lane = lane;
        this.passing = passing;
        this.incoming = incoming;
        this.parents = parents;
    }

    /**
     * Gives each row (LogEntry, newest first) its lanes.
     */
    static void layout(List entries) {
        List active = new ArrayList();
        for (Object item : entries) {
            LogEntry entry = (LogEntry) item;
            Object id = entry.getBranchNode();
            List incoming = new ArrayList();
            for (int i = 0; i < active.size(); i++) {
                // Identity comparison; a node can wait in several lanes, as when two newer commits
                // share it, and all of those lanes end here and are freed.
                if (active.get(i) == id) {
                    incoming.add(Integer.valueOf(i));
                    active.set(i, null);
                }
            }
            // The row continues its leftmost waiting lane, or takes the first free one when no
            // newer row led here.
            int lane = incoming.isEmpty() ? free(active) : ((Integer) incoming.get(0)).intValue();
            List passing = new ArrayList();
            // Computed after this row's lanes are freed and before its parents are placed, so it
            // lists only lanes that run past the row.
            for (int i = 0; i < active.size(); i++) {
                if (active.get(i) != null) {
                    passing.add(Integer.valueOf(i));
                }
            }
            List parents = new ArrayList();
            List children = entry.getBranchNode().getChildren();
            for (int p = 0; p < children.size(); p++) {
                // A parent that already waits in a lane reuses that lane, so a merge joins an
                // existing line.
                int parentLane = active.indexOf(children.get(p));
                if (parentLane < 0) {
                    // The first parent continues this row's own lane; any other parent takes a
                    // free lane, which may be a new one at the end.
                    parentLane = p == 0 ? lane : free(active);
                    while (active.size() <= parentLane) {
                        active.add(null);
                    }
                    active.set(parentLane, children.get(p));
                }
                parents.add(Integer.valueOf(parentLane));
            }
            entry.graphRow = new GraphRow(lane, passing, incoming, parents);
        }
    }

    private static int free(List active) {
        // The lowest freed lane is reused first, which keeps the graph narrow.
        int index = active.indexOf(null);
        if (index < 0) {
            active.add(null);
            index = active.size() - 1;
        }
        return index;
    }
}
