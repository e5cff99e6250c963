package norterex;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * Left and merge side by side; the right pane is not shown.
 */
final class LeftMergeMode extends SplitMode {
    LeftMergeMode(String name) {
        super(name);
    }

    public JComponent createView(ViewHost host) {
        return split(JSplitPane.HORIZONTAL_SPLIT, host.getLeftView(), host.getMergeView(), 0.5);
    }
}
