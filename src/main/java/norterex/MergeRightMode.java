package norterex;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * Merge and right side by side; the left pane is not shown.
 */
final class MergeRightMode extends SplitMode {
    MergeRightMode(String name) {
        super(name);
    }

    public JComponent createView(ViewHost host) {
        return split(JSplitPane.HORIZONTAL_SPLIT, host.getMergeView(), host.getRightView(), 0.5);
    }
}
