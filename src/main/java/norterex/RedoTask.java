package norterex;

import javax.swing.text.TextAction;

/**
 * Redoes the last undone edit of the history; enabled while there is one.
 */
final class RedoTask extends UndoTask {
    RedoTask(String name, UndoSupport undoSupport, TextAction action) {
        super(name, undoSupport, action);
    }

    @Override
    boolean canRun() {
        return undoSupport.getHistory().undoManager.canRedo();
    }
}
