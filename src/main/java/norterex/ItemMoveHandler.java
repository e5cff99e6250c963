package norterex;

import java.util.List;

/**
 * Moves items of a list to a position (the index of the item they go before; the size for the
 * end).
 */
interface ItemMoveHandler {
    int getRowCount();

    boolean canMoveItems(List items, int pos);

    void moveItems(List items, int pos);
}
