/*
 * Keeps rebase selection listeners in registration order.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of a rebase selection.
 */
final class SelectionListeners {
    private final List listeners = new ArrayList();

    void add(RebaseSelectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Each listener receives the same selection, once per time it was added.
     */
    void fireChanged(RebaseCommitSelection selection) {
        for (Object listener : listeners) {
            ((RebaseSelectionListener) listener).selectionChanged(selection);
        }
    }
}
