package norterex;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * Left and right side by side, the merge below them.
 */
final class LeftRightAboveMergeMode extends SplitMode {
    LeftRightAboveMergeMode(String name) {
        super(name);
    }

    public JComponent createView(ViewHost host) {
        return split(JSplitPane.VERTICAL_SPLIT, split(JSplitPane.HORIZONTAL_SPLIT, host.getLeftView(), host.getRightView(), 0.5), host.getMergeView(), 0.5);
    }
}
