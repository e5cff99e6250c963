package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The listeners of a log window's shared state: ChangeListeners hear of changed column settings,
 * ListSelectionListeners of the selected commits changed from anywhere in the window.
 */
final class ListenerList {
    private final List listeners = new ArrayList();

    void add(Object listener) {
        listeners.add(listener);
    }

    void remove(Object listener) {
        listeners.remove(listener);
    }

    void fireColumnsChanged(Object source) {
        for (Object listener : new ArrayList(listeners)) {
            if (listener instanceof ChangeListener) {
                ((ChangeListener) listener).stateChanged(new ChangeEvent(source));
            }
        }
    }

    void fireSelectionChanged(Object source) {
        for (Object listener : new ArrayList(listeners)) {
            if (listener instanceof ListSelectionListener) {
                ((ListSelectionListener) listener).valueChanged(new ListSelectionEvent(source, 0, 0, false));
            }
        }
    }
}
