/*
 * Puts all three views side by side: the left view, then a nested split of the merge view and the
 * right view.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * All three panes side by side.
 */
final class AllSplitMode extends SplitMode {
    AllSplitMode(String name) {
        super(name);
    }

    public JComponent createView(ViewHost host) {
        // The outer split gets 0.33 and the inner split gets 0.5. Both splits are horizontal.
        return split(JSplitPane.HORIZONTAL_SPLIT, host.getLeftView(), split(JSplitPane.HORIZONTAL_SPLIT, host.getMergeView(), host.getRightView(), 0.5), 0.33);
    }
}
