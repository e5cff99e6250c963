package norterex;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a table value as a text that the subclass gives.
 */
abstract class BaseRenderer extends DefaultTableCellRenderer {
    protected BaseRenderer(int alignment) {
        setHorizontalAlignment(alignment);
    }

    protected abstract String getDisplayText(Object value);

    protected void setValue(Object value) {
        setText(value != null ? getDisplayText(value) : "");
    }
}
