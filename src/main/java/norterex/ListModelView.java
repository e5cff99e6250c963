/*
 * Adapts an ObservableList to a Swing ListModel. Size and elements are read straight from the
 * list, and the model registers itself for the list's changes.
 */
package norterex;

import javax.swing.AbstractListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows an observable list in a Swing list.
 */
final class ListModelView extends AbstractListModel implements ChangeListener {
    private final ObservableList items;

    ListModelView(ObservableList items) {
        this.items = items;
        items.addChangeListener(this);
    }

    public int getSize() {
        return items.size();
    }

    public Object getElementAt(int index) {
        return items.get(index);
    }

    public void stateChanged(ChangeEvent e) {
        // Every change is reported as a contents change from 0 to Integer.MAX_VALUE, so views
        // re-read the whole list.
        fireContentsChanged(this, 0, Integer.MAX_VALUE);
    }
}
