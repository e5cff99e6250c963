package norterex;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * Where the rows of a compare table lie, in the table's coordinates.
 */
final class RowLayout {
    private final JTable table;

    RowLayout(JTable table) {
        this.table = table;
    }

    /** The top of the node's row; -1 when no row shows it. */
    int getTop(ResourceNode node, RowModel model) {
        Rectangle bounds = getBounds(node, model);
        return bounds != null ? bounds.y : -1;
    }

    int getBottom(ResourceNode node, RowModel model) {
        Rectangle bounds = getBounds(node, model);
        return bounds != null ? bounds.y + bounds.height : -1;
    }

    /** The row at the height, or null below the last one. */
    Object getRowAt(int y) {
        return ((RowModel) table.getModel()).getRow(table.rowAtPoint(new Point(0, y)));
    }

    private Rectangle getBounds(ResourceNode node, RowModel model) {
        for (int i = 0; i < model.getRowCount(); i++) {
            if (((TableRow) model.getRow(i)).getNode() == node) {
                return table.getCellRect(i, 0, true);
            }
        }
        return null;
    }
}
