/*
 * Moves a group of items to a new position in the list behind a table. canMoveItems checks a
 * request without changing anything and returns false for bad input. moveItems performs the move
 * and rejects the same kinds of input through Preconditions. Both methods read the table model's
 * live item list.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Moves items in a table.
 */
final class ItemMover implements ItemMoveHandler {
    private final TableItemList tableModel;

    public ItemMover(TableItemList tableModel) {
        this.tableModel = Preconditions.checkNotNull(tableModel);
    }

    public int getRowCount() {
        return tableModel.getModel().getRowCount();
    }

    public boolean canMoveItems(List items, int pos) {
        ObservableList list = getItems();
        // pos may range from 0 up to and including the list size, where the size means the end of
        // the list.
        if (!Ranges.isWithin(0L, pos, list.size())) {
            return false;
        }

        for (Iterator i = items.iterator(); i.hasNext();) {
            Object item = i.next();
            if (item == null) {
                return false;
            }

            int index = list.indexOf(item);
            if (index < 0) {
                return false;
            }

            if (Ranges.isWithin(index, pos, index + 1)) {
                return false;
            }
        }

        return true;
    }

    public void moveItems(List items, int pos) {
        Preconditions.checkArgument(items.size() > 0 && !items.contains(null));
        ObservableList list = getItems();
        Preconditions.checkArgument(list.containsAll(items));
        Preconditions.checkArgument(Ranges.isWithin(0L, pos, list.size()));
        // The item at pos is the anchor the moved items are inserted before, or null to append.
        // The anchor must not itself be moved, or it would vanish before its new index is looked
        // up.
        Object newNextItem = pos < list.size() ? list.get(pos) : null;
        Preconditions.checkArgument(!items.contains(newNextItem));

        // Grouping the removal and the insertion between beginChange and endChange lets them
        // report as one change. endChange runs in finally, so a failure mid-move still closes the
        // change.
        list.getChangeSupport().beginChange();
        try {
            list.removeAll(items);

            // Example: list [A,B,C,D], move [A] to pos 3. The anchor is D, and after removal
            // [B,C,D] D sits at index 2, so A is inserted there, giving [B,C,A,D]. Moved items
            // keep the order of the items argument.
            int index = newNextItem != null ? list.indexOf(newNextItem) : list.size();
            Preconditions.checkArgument(index >= 0);

            {
                List copy = new ArrayList(items.size());
                for (Iterator it = items.iterator(); it.hasNext();) {
                    copy.add(it.next());
                }
                list.addAll(index, copy);
            }
        } finally {
            list.getChangeSupport().endChange();
        }

        // After the move, the moved items are selected in the table.
        TableSelections.selectItems(tableModel.getTable(), items);
    }

    private ObservableList getItems() {
        return tableModel.getItems();
    }

}
