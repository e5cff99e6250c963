package norterex;

import java.util.Comparator;

import javax.swing.tree.TreePath;

/**
 * Orders the paths of the tracker's tree by their rows.
 */
final class PathComparator implements Comparator {
    private final TreeSelectionTracker tracker;

    PathComparator(TreeSelectionTracker tracker) {
        this.tracker = tracker;
    }

    public int compare(Object path1, Object path2) {
        return tracker.tree.getRowForPath((TreePath) path1) - tracker.tree.getRowForPath((TreePath) path2);
    }
}
