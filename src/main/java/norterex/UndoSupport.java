package norterex;

import javax.swing.text.JTextComponent;

/**
 * The undo history of a text component that has one (TextUndo).
 */
final class UndoSupport {
    private final TextUndo history;
    private AppAction undo;
    private AppAction redo;

    UndoSupport(JTextComponent component) {
        this.history = TextUndo.fromComponent(component);
    }

    TextUndo getHistory() {
        return history;
    }

    /**
     * The undo action of the history, for a menu.
     */
    AppAction getUndoAction() {
        if (undo == null) {
            undo = EditActions.undo(this);
        }
        return undo;
    }

    AppAction getRedoAction() {
        if (redo == null) {
            redo = EditActions.redo(this);
        }
        return redo;
    }
}
