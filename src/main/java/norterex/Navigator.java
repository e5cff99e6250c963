/*
 * Moves the caret to the offset the pane maps the target line to, scrolls that position into view
 * and, if asked, focuses the editor.
 */
package norterex;

import java.awt.Rectangle;

import javax.swing.text.BadLocationException;

/**
 * Moves the caret of an editor to a target and shows it.
 */
final class Navigator {
    private Navigator() {
    }

    static void navigate(EditorTab tab, NavigationTarget target, boolean focus) {
        // The cast requires the tab to be a Pane.
        Pane pane = (Pane) tab;
        TextEditor editor = pane.getEditor();
        editor.setCaretPosition(pane.getOffset(target.getLine()));
        try {
            Rectangle r = editor.modelToView(editor.getCaretPosition());
            // modelToView may return null; scrolling is then skipped, but the caret has already
            // moved.
            if (r != null) {
                editor.scrollRectToVisible(r);
            }
        }
        catch (BadLocationException e) {
            Preconditions.handle(e);
        }
        if (focus) {
            editor.requestFocusInWindow();
        }
    }
}
