package norterex;

import java.util.List;

/**
 * Takes lists of items, and can be reset.
 */
public interface ItemsConsumer {
    void updateItems(List items);

    void reset();
}
