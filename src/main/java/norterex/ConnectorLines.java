package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline connections from a changed node of a tree compare to its counterpart on the other
 * side.
 */
final class ConnectorLines {
    private ConnectorLines() {
    }

    /**
     * The top and bottom ({int, int}) of the counterpart's row in the table it is shown in, if
     * any; siblings are not connected.
     */
    static List compute(TableViewport from, TableViewport to, ResourceNode node, ResourceNode counterpart, boolean forward, boolean showSiblings) {
        List lines = new ArrayList();
        RowLayout layout = to.getTable().getRowLayout();
        RowModel rows = to.getTable().getTreeModel().getRowModel();
        if (layout.getTop(counterpart, rows) >= 0) {
            lines.add(new int[] {layout.getTop(counterpart, rows), layout.getBottom(counterpart, rows)});
        }
        return lines;
    }

    /**
     * Adds the lines from the node's row (top to bottom), drawn from the panel's left side when
     * fromLeft, else from its right side.
     */
    static void add(boolean fromLeft, DiffConnectionPanel panel, int top, int bottom, ConnectionPainter painter, List lines) {
        for (Object line : lines) {
            int[] other = (int[]) line;
            if (fromLeft) {
                painter.addConnection(top, bottom, other[0], other[1], null);
            } else {
                painter.addConnection(other[0], other[1], top, bottom, null);
            }
        }
    }
}
