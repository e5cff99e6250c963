package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.MutableComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A convenient implementation of the {@link MutableComboBoxModel} interface
 * for the use in combo boxes and dropdown lists.
 */
public final class ComboBoxListModel implements MutableComboBoxModel {

    /**
     * The list of all registered list data listeners for this model.
     */

    private final Collection listeners = new ArrayList();

    /**
     * The list of items that are visible in the dropdown list.
     */

    private final List items = new ArrayList();

    /**
     * The currently selected list item.
     */

    private Object selectedItem;


    /**
     * Listeners must be non-null. Duplicates are kept and are notified once per registration.
     */
    public void addListDataListener(ListDataListener listener) {
        Preconditions.checkNotNull(listener);
        listeners.add(listener);
    }
    public void removeListDataListener(ListDataListener listener) {
        listeners.remove(listener);
    }

    /** {@inheritDoc} */
    public void setSelectedItem(Object item) {
        // Setting an equal selection fires no event. A change fires contentsChanged with -1, -1,
        // the range Swing uses for a selection change.
        if (ObjectUtil.equal(selectedItem, item)) {
            return;
        }

        selectedItem = item;
        fireContentsChanged(-1, -1);
    }

    /** {@inheritDoc} */
    public Object getSelectedItem() {
        return selectedItem;
    }

    public int getSize() {
        return items.size();
    }
    public Object getElementAt(int index) {
        // Out-of-range indexes give null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
    public void addElement(Object obj) {
        Preconditions.checkNotNull(obj);
        items.add(obj);
        fireIntervalAdded(items.size() - 1, items.size() - 1);
        // The first element added to an empty model with no selection becomes the selection.
        // insertElementAt does not do this.
        if (items.size() == 1 && selectedItem == null && obj != null) {
            setSelectedItem(obj);
        }
    }
    public void insertElementAt(Object anObject, int index) {
        Preconditions.checkNotNull(anObject);
        items.add(index, anObject);
        fireIntervalAdded(index, index);
    }
    public void removeElementAt(int index) {
        // The selection is compared by identity. Removing the selected first element selects the
        // next one, or null if it was the only one. Otherwise the previous element is selected.
        if (getElementAt(index) == selectedItem) {
            if (index == 0) {
                setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
            } else {
                setSelectedItem(getElementAt(index - 1));
            }
        }

        items.remove(index);
        fireIntervalRemoved(index, index);
    }
    public void removeElement(Object obj) {
        int index = items.indexOf(obj);

        if (index >= 0) {
            removeElementAt(index);
        }
    }
    public Object getSelection() {
        return selectedItem;
    }

    /**
     * Replaces the current items with the given new items, keeping the
     * selected item in place if it is present in both lists of items.
     *
     * @param newItems the new items to put into the model.
     */
    public void replaceItems(List newItems) {
        int oldIndex = items.indexOf(selectedItem);
        int newIndex = newItems.indexOf(selectedItem);

        if (oldIndex >= 0 && newIndex >= 0) {
            // Items after the selection are removed before the items ahead of it, so oldIndex
            // stays valid. Example: old [a,b,S,c] and new [x,S,y,z] become [a,b,S], then [S], then
            // [x,S], then [x,S,y,z]. The selected item is never removed, so it fires no selection
            // event.
            removeItemsAfter(oldIndex);
            removeItemsBefore(oldIndex);

            insertItemsBefore(newIndex, newItems);
            insertItemsAfter(newIndex, newItems);
        } else {
            clearItems();
            appendItems(newItems);

        }
    }

    /**
     * Returns all items in the list of this model as an unmodifiable list.
     *
     * @return all items in this model.
     */
    public List getItems() {
        return Collections.unmodifiableList(items);
    }

    /**
     * Appends the given items to the internal list of this model and fires an
     * interval-added event to all listeners, if the new items are not empty
     * (otherwise no action to prevent unnecessary updates in the UI).
     *
     * @param newItems the new items to be inserted.
     */
    public void appendItems(List newItems) {
        // An empty list returns early, since fireIntervalAdded rejects an empty range.
        if (newItems.isEmpty()) {
            return;
        }

        int oldMaxIndex = items.size();
        items.addAll(newItems);
        int newMaxIndex = items.size() - 1;

        fireIntervalAdded(oldMaxIndex, newMaxIndex);

        // The first item is selected only when nothing was selected before.
        if (selectedItem == null && newMaxIndex >= 0) {
            setSelectedItem(items.get(0));
        }
    }

    /**
     * Clears all items inside, sets the selected item to {@code null} and
     * notifies the listeners about the removed range. The method is a no-op
     * if the list is already empty.
     */
    public void clearItems() {
        if (items.isEmpty()) {
            // model is already empty - there is definitely nothing to do
            return;
        }

        int currentMaxIndex = items.size() - 1;
        items.clear();
        selectedItem = null;
        // The selection is reset without a contentsChanged event. Listeners get only the removed
        // range.
        fireIntervalRemoved(0, currentMaxIndex);
    }

    /**
     * Removes all items before the given index with sending notifications to
     * all listeners of this model. This method is a no-op when the given index
     * is smaller than one.
     *
     * @param index the index before which all items must be removed.
     */
    private void removeItemsBefore(int index) {
        if (index < 1) {
            return;
        }

        // Removing from the highest index down keeps the lower indexes in place.
        for (int i = index - 1; i >= 0; i--) {
            items.remove(i);
        }

        fireIntervalRemoved(0, index - 1);
    }

    /**
     * Removes all items after the given index with sending notifications to
     * all listeners of this model or does nothing if there are no items
     * after the index.
     *
     * @param index the index after which all items must be removed.
     */
    private void removeItemsAfter(int index) {
        int currentMaxIndex = items.size() - 1;

        if (index >= currentMaxIndex) {
            return;
        }

        for (int i = currentMaxIndex; i > index; i--) {
            items.remove(i);
        }

        fireIntervalRemoved(index + 1, currentMaxIndex);
    }

    /**
     * Inserts all items before the given index with sending notifications to
     * all listeners of this model or nothing if the given index is smaller
     * than one.
     *
     * @param index    the index before which all items must be inserted.
     * @param newItems the new items to be inserted.
     */
    private void insertItemsBefore(int index, List newItems) {
        if (index < 1) {
            return;
        }

        for (int i = 0; i < index; i++) {
            // Items are copied from the same indexes of newItems, so the selected item ends up at
            // newIndex.
            items.add(i, newItems.get(i));
        }

        fireIntervalAdded(0, index - 1);
    }

    /**
     * Inserts all items after the given index with sending notifications to
     * all listeners of this model or nothing if there are no further items at
     * the given index.
     *
     * @param index    the index after which all items must be inserted.
     * @param newItems the new items to be inserted.
     */
    private void insertItemsAfter(int index, List newItems) {
        int maxIndex = newItems.size() - 1;

        if (index < maxIndex) {
            for (int i = index + 1; i <= maxIndex; i++) {
                items.add(i, newItems.get(i));
            }

            fireIntervalAdded(index + 1, maxIndex);
        }
    }

    private void fireContentsChanged(int index0, int index1) {
        ListDataListener[] list = getListeners();

        if (list == null) {
            return;
        }

        ListDataEvent event = new ListDataEvent(
                this, ListDataEvent.CONTENTS_CHANGED, index0, index1);

        for (int i = 0; i < list.length; i++) {
            list[i].contentsChanged(event);
        }
    }
    private void fireIntervalAdded(int index0, int index1) {
        // Callers must pass a non-empty range starting at zero or above.
        Preconditions.checkArgument(index0 >= 0);
        Preconditions.checkArgument(index0 <= index1);

        ListDataListener[] list = getListeners();

        if (list == null) {
            return;
        }

        ListDataEvent event = new ListDataEvent(
                this, ListDataEvent.INTERVAL_ADDED, index0, index1);

        for (int i = 0; i < list.length; i++) {
            list[i].intervalAdded(event);
        }
    }

    private void fireIntervalRemoved(int index0, int index1) {
        ListDataListener[] list = getListeners();

        if (list == null) {
            return;
        }

        ListDataEvent event = new ListDataEvent(
                this, ListDataEvent.INTERVAL_REMOVED, index0, index1);

        for (int i = 0; i < list.length; i++) {
            list[i].intervalRemoved(event);
        }
    }

    /**
     * Returns all list data listeners as an array. The method returns
     * {@code null}, if there are no listeners to notify.
     *
     * @return all list data listeners.
     */
    private ListDataListener[] getListeners() {
        if (listeners.isEmpty()) {
            return null;
        }

        // Listeners are notified from a copy, so a listener may add or remove listeners during an
        // event without breaking the loop.
        ListDataListener[] listenerArray = new ListDataListener[listeners.size()];
        listeners.toArray(listenerArray);

        return listenerArray;
    }

}
