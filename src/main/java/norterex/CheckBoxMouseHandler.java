package norterex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Toggles the editor's check state when the mouse is released over the check box icon, and ends
 * the edit so that the table takes the new state.
 */
final class CheckBoxMouseHandler extends MouseAdapter {
    final TableCellEditorRenderer owner;
    private final JLabel iconLabel;

    CheckBoxMouseHandler(TableCellEditorRenderer owner, JLabel iconLabel) {
        this.owner = owner;
        this.iconLabel = iconLabel;
    }

    public void mouseReleased(MouseEvent e) {
        if (iconLabel.contains(e.getPoint()) && owner.isEditable()) {
            owner.setChecked(!owner.isChecked());
            owner.stopCellEditing();
        }
    }
}
