package norterex;

import javax.swing.text.JTextComponent;

/**
 * The actions of a file editor window that its menus bind.
 */
interface EditorActionProvider {
    JTextComponent getTextTarget();

    Action2 getSaveAction();

    Action2 getSaveAsAction();

    UndoSupport getUndoSupport();

    Action2 getDeleteAction();

    FindSupport getFindSupport();

    Action2 getGoToLineAction();

    Action2 getSelectAllAction();
}
