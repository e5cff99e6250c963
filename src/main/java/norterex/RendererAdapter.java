package norterex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a row with the renderer of a wrapped column, from the value the column maps it to.
 */
final class RendererAdapter implements TableCellRenderer {
    private final MappedColumn column;

    RendererAdapter(MappedColumn column) {
        this.column = column;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        Object mapped = value != null ? column.valueMapper.map(value) : null;
        return column.delegate.getRenderer().getTableCellRendererComponent(table, mapped, isSelected, hasFocus, row, col);
    }
}
