package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the listeners of an item selection that its choice changed.
 */
final class SelectionNotifier {
    private final List listeners = new ArrayList();

    void addListener(SelectionListener listener) {
        listeners.add(listener);
    }

    void fire(ItemSelection selection) {
        for (Object listener : new ArrayList(listeners)) {
            ((SelectionListener) listener).refresh();
        }
    }
}
