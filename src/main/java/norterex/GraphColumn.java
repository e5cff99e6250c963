package norterex;

import javax.swing.table.TableCellRenderer;

/**
 * The column of the commit graph; it keeps the rows in the graph's order.
 */
final class GraphColumn implements ColumnModel {
    private final GraphRenderer renderer = new GraphRenderer();

    public String getName() {
        return "Graph";
    }

    public TableCellRenderer getRenderer() {
        return renderer;
    }

    public int getColumn() {
        return 0;
    }

    public int compare(Object o1, Object o2, boolean direction) {
        int result = ((LogEntry) o1).getBranchNode().getIndex() - ((LogEntry) o2).getBranchNode().getIndex();
        return direction ? result : -result;
    }

    public Sorter getFilter() {
        return null;
    }
}
