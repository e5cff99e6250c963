/*
 * Extends ArrayList and overrides its mutators so that registered ChangeListeners are notified
 * after a change. Each notification sends one new ChangeEvent to all listeners. Between
 * beginChange and endChange, notifying is held back and only recorded; the outermost endChange
 * then fires once if anything changed. Each beginChange needs a matching endChange, or later
 * changes are never reported.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A list that tells its listeners of every change. Changes between beginChange and endChange are
 * told once, at the end.
 */
public class ObservableList extends ArrayList implements EditableList {
    private final List listeners = new ArrayList();
    /**
     * Counts nested beginChange calls. Example: begin, begin, add, end leaves depth 1 and fires
     * nothing; the final end brings depth to 0 and fires once.
     */
    private int depth;
    private boolean changed;

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * The list batches its own notifications.
     */
    public ObservableList getChangeSupport() {
        return this;
    }

    public void beginChange() {
        depth++;
    }

    public void endChange() {
        depth--;
        if (depth == 0 && changed) {
            fire();
        }
    }

    public boolean add(Object o) {
        super.add(o);
        fire();
        return true;
    }

    public void add(int index, Object o) {
        super.add(index, o);
        fire();
    }

    public boolean addAll(Collection c) {
        // Bulk changes fire only when ArrayList reports a change, so addAll with an empty
        // collection or removeAll with no match fires nothing. add, remove(int), set and clear
        // fire even on an empty list.
        return fire(super.addAll(c));
    }

    public boolean addAll(int index, Collection c) {
        return fire(super.addAll(index, c));
    }

    public Object remove(int index) {
        Object o = super.remove(index);
        fire();
        return o;
    }

    public boolean remove(Object o) {
        return fire(super.remove(o));
    }

    public boolean removeAll(Collection c) {
        return fire(super.removeAll(c));
    }

    public Object set(int index, Object o) {
        Object old = super.set(index, o);
        fire();
        return old;
    }

    public void clear() {
        super.clear();
        fire();
    }

    private boolean fire(boolean result) {
        if (result) {
            fire();
        }
        return result;
    }

    private void fire() {
        if (depth > 0) {
            changed = true;
            return;
        }
        // The flag is cleared before the listeners run, so an endChange after this notification
        // does not report the same changes again.
        changed = false;
        ChangeEvent event = new ChangeEvent(this);
        for (Object listener : listeners) {
            ((ChangeListener) listener).stateChanged(event);
        }
    }
}
