/*
 * Forwards every cell decision (editability, check state, text, icon, enabled) to the owning
 * editor, so drawn and edited cells follow the same rules; changing how cells look means changing
 * the owner.
 */
package norterex;

import com.jidesoft.swing.StyledLabel;

import javax.swing.Icon;

/**
 * The renderer of a {@link TableCellEditorRenderer}: it draws the cells the way its owner, the
 * editor, decides.
 */
final class CheckBoxRenderer extends TableCellEditorRenderer {
    final TableCellEditorRenderer owner;

    CheckBoxRenderer(TableCellEditorRenderer owner, String name, CheckBoxIconProvider iconProvider, StyledLabel textLabel, TableCellEditorRenderer delegate, boolean newDelegate) {
        super(name, iconProvider, textLabel, delegate, newDelegate);
        this.owner = owner;
    }

    protected boolean canEdit(Object value) {
        return owner.canEdit(value);
    }

    protected boolean isSelectedValue(Object value) {
        return owner.isSelectedValue(value);
    }

    /**
     * The check state also goes to the owner, so the renderer keeps none of its own.
     */
    protected void setCheckedValue(Object value, boolean checked) {
        owner.setCheckedValue(value, checked);
    }

    protected void renderText(Object value, StyledTextBuilder builder) {
        owner.renderText(value, builder);
    }

    protected String getText(Object value) {
        return owner.getText(value);
    }

    protected Icon getIcon(Object value) {
        return owner.getIcon(value);
    }

    protected boolean isCellEnabled(Object value) {
        return owner.isCellEnabled(value);
    }
}
