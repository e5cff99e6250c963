package norterex;

import javax.swing.JTextArea;

/**
 * A text area with undo and redo; it holds its undo support.
 */
final class UndoTextArea extends JTextArea {
    final TextUndo textUndo;

    UndoTextArea(TextUndo textUndo) {
        this.textUndo = textUndo;
    }
}
