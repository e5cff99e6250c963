package norterex;

import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Transfer handler offering only move actions, without exporting drags.
 */
final class CopyOnlyTransferHandler extends TransferHandler {
    public int getSourceActions(JComponent c) {
        return MOVE;
    }

    /**
     * Left empty so that no drag is ever started from the component.
     */
    public void exportAsDrag(JComponent comp, InputEvent e, int action) {
    }

}
