/*
 * Clears the locked flag on every item it receives, casting each item to LockableItem. reset has
 * nothing to clear.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

/**
 * Unlocks the given {@link LockableItem items}.
 */
public final class ListSelectionUnlocker implements ItemsConsumer {
    public void updateItems(List items) {
        for (Iterator it = items.iterator(); it.hasNext();) {
            LockableItem vz = (LockableItem) it.next();
            vz.setLocked(false);
        }
    }

    public void reset() {
    }

}
