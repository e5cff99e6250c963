/*
 * Adapts AWT drop-target events to a DropSupport owner. Drag-over and drop events are forwarded.
 * Entering or leaving the component clears the drop feedback by passing null. Changes of the drop
 * action are ignored.
 */
package norterex;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

class DropHandler implements DropTargetListener {
    final DropSupport owner;

    DropHandler(DropSupport owner) {
        this.owner = owner;
    }

    public void dragEnter(DropTargetDragEvent dtde) {
        this.owner.setDropFeedback(null);
    }

    public void dragOver(DropTargetDragEvent dtde) {
        this.owner.dragOver(dtde);
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    public void dragExit(DropTargetEvent dte) {
        this.owner.setDropFeedback(null);
    }

    public void drop(DropTargetDropEvent dtde) {
        this.owner.drop(dtde);
    }
}
