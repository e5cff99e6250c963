package norterex;

import javax.swing.text.JTextComponent;

/**
 * The actions of a file editor window that its menus bind.
 */
interface EditorActionProvider {
    JTextComponent getTextTarget();

    AppAction getSaveAction();

    AppAction getSaveAsAction();

    UndoSupport getUndoSupport();

    AppAction getDeleteAction();

    FindSupport getFindSupport();

    AppAction getGoToLineAction();

    AppAction getSelectAllAction();
}
