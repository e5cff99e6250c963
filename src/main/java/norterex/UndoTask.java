package norterex;

import javax.swing.text.TextAction;

/**
 * Undoes the last edit of the history; enabled while there is one.
 */
class UndoTask extends Task {
    final UndoSupport undoSupport;
    private final TextAction action;

    UndoTask(String name, UndoSupport undoSupport, TextAction action) {
        this.undoSupport = undoSupport;
        this.action = action;
        setName(name);
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && canRun();
    }

    boolean canRun() {
        return undoSupport.getHistory().canUndo();
    }

    public void perform() {
        action.actionPerformed(null);
    }
}
