/*
 * Copies an ItemNode's selected values out, and later reselects those same objects wherever the
 * model now holds them.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The selected items of a list node.
 */
final class ItemStore {
    private ItemStore() {
    }

    static List getItems(ItemNode node) {
        return new ArrayList(node.getSelectedValuesList());
    }

    /**
     * Selects the items, wherever they are now.
     */
    static void setItems(ItemNode node, List items) {
        node.clearSelection();
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            Object item = it.next();
            for (int i = 0; i < node.getModel().getSize(); i++) {
                // Matching is by identity, so an equal but distinct object stays unselected, and
                // items no longer in the model are skipped.
                if (node.getModel().getElementAt(i) == item) {
                    node.addSelectionInterval(i, i);
                }
            }
        }
    }
}
