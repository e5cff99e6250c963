package norterex;

import javax.swing.JTextField;

/**
 * A text field with undo and redo; it holds its undo support.
 */
final class UndoTextField extends JTextField {
    final TextUndo textUndo;

    UndoTextField(TextUndo textUndo) {
        this.textUndo = textUndo;
    }
}
