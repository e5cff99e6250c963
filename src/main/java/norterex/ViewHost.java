package norterex;

import javax.swing.JComponent;

/**
 * The three panes of a merge view, which a SplitMode lays out.
 */
public interface ViewHost {
    JComponent getLeftView();

    JComponent getMergeView();

    JComponent getRightView();
}
