/*
 * Forwards every selection change of a tree to its tracker, which rereads the selection itself, so
 * the event's contents go unused.
 */
package norterex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Tells the tracker that the tree's selection changed.
 */
final class TreeSelectionRelay implements TreeSelectionListener {
    private final TreeSelectionTracker tracker;

    TreeSelectionRelay(TreeSelectionTracker tracker) {
        this.tracker = tracker;
    }

    public void valueChanged(TreeSelectionEvent e) {
        tracker.updateSelection();
    }
}
