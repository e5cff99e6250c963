package norterex;

import javax.swing.text.JTextComponent;

/**
 * The undo history of a text component that has one (TextUndo).
 */
final class UndoSupport {
    private final TextUndo history;
    private Action2 undo;
    private Action2 redo;

    UndoSupport(JTextComponent component) {
        this.history = TextUndo.fromComponent(component);
    }

    TextUndo getHistory() {
        return history;
    }

    /**
     * The undo action of the history, for a menu.
     */
    Action2 getUndoAction() {
        if (undo == null) {
            undo = EditActions.undo(this);
        }
        return undo;
    }

    Action2 getRedoAction() {
        if (redo == null) {
            redo = EditActions.redo(this);
        }
        return redo;
    }
}
