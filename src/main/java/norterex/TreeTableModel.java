package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes of a compared tree as a compare table shows them: one row per node, in order.
 */
final class TreeTableModel {
    private final RowModel rowModel;

    TreeTableModel(List nodes) {
        List rows = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            rows.add(new TableRow(i, (ResourceNode) nodes.get(i)));
        }
        rowModel = new RowModel(rows);
    }

    RowModel getRowModel() {
        return rowModel;
    }
}
