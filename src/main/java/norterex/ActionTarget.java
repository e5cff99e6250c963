package norterex;

import javax.swing.JComponent;

/**
 * A part of a window in which the window's shortcuts work.
 */
interface ActionTarget {
    JComponent getComponent();
}
