package norterex;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;

/**
 * Drop support of a panel: subclasses judge the hover and take the drop, and show drop feedback.
 */
abstract class DropSupport {
    /**
     * Shows the given feedback over the panel, or none for null.
     */
    abstract void setDropFeedback(Paintable feedback);

    abstract void dragOver(DropTargetDragEvent event);

    abstract void drop(DropTargetDropEvent event);

    /**
     * Makes the panel accept drops. If it cannot do so yet, it tries again on each hierarchy
     * change of the panel.
     */
    final void install(DropTargetPanel panel) {
        DropHandler handler = new DropHandler(this);
        if (!tryInstall(panel, handler)) {
            panel.addHierarchyListener(new DropListenerRemover(panel, handler));
        }
    }

    /**
     * The drop target is set up only once the panel is displayable, i.e. part of a window.
     */
    static boolean tryInstall(DropTargetPanel panel, DropTargetListener listener) {
        if (!panel.isDisplayable()) {
            return false;
        }
        new DropTarget(panel, DnDConstants.ACTION_COPY_OR_MOVE, listener, true);
        return true;
    }
}
