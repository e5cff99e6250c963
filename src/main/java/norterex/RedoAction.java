package norterex;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/**
 * Redoes the last undone edit of a text component with undo support.
 */
final class RedoAction extends TextAction {
    private final TextUndo textUndo;

    RedoAction(TextUndo textUndo, String name) {
        super(name);
        this.textUndo = textUndo;
    }

    public void actionPerformed(ActionEvent e) {
        textUndo.redo();
    }
}
