package norterex;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/**
 * Undoes the last edit of a text component with undo support.
 */
final class UndoAction extends TextAction {
    private final TextUndo textUndo;

    UndoAction(TextUndo textUndo, String name) {
        super(name);
        this.textUndo = textUndo;
    }

    public void actionPerformed(ActionEvent e) {
        textUndo.undo();
    }
}
