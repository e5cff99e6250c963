package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When a value of an editable combo box is chosen, the edits before it can no longer be undone.
 */
final class UndoComboListener implements ActionListener {
    private final TextUndo textUndo;

    UndoComboListener(TextUndo textUndo) {
        this.textUndo = textUndo;
    }

    public void actionPerformed(ActionEvent e) {
        textUndo.undoManager.discardAllEdits();
    }
}
