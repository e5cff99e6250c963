package norterex;

import java.util.Collection;

/**
 * Supplies the items of a list each time they are asked for.
 */
abstract class CollectionSupplier {
    protected abstract Collection getItems();
}
