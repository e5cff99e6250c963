package norterex;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.AbstractButton;

/**
 * Keeps buttons added to a tool bar from taking the focus from the view they act on.
 */
final class ToolBarContainerListener implements ContainerListener {
    final ToolBarUi owner;

    ToolBarContainerListener(ToolBarUi owner) {
        this.owner = owner;
    }

    public void componentAdded(ContainerEvent e) {
        if (e.getChild() instanceof AbstractButton) {
            e.getChild().setFocusable(false);
        }
    }

    public void componentRemoved(ContainerEvent e) {
    }
}
