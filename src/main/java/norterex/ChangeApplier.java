package norterex;

import java.util.List;
import java.util.Map;

/**
 * Applies sets of added, removed, changed and unchanged items; the meta maps may be null.
 */
public interface ChangeApplier {
    void apply(List addedItems, List removedItems, List changedItems, List unchangedItems,
               Map addedItemMetas, Map changedItemMetas,
               Object context, ProgressTarget progress, Cancellable cancellable);
}
