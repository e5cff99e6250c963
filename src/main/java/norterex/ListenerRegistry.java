/*
 * Keeps repository listeners and delivers updates, events, row changes and selection changes to
 * them, always naming the same source collection. Adding and removing synchronize on the list.
 * Each fire method iterates a snapshot from copyListeners, so a listener that adds or removes
 * listeners during delivery does not disturb the current loop, and the change applies from the
 * next fire.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Helper for firing events to listeners.
 */
class ListenerRegistry {
    private final List listeners;
    private final RepositoryCollection source;

    public ListenerRegistry(RepositoryCollection source) {
        this.source = source;
        listeners = new ArrayList();
    }

    /**
     * Duplicates are kept: a listener added twice is notified twice per fire, and each
     * removeListener call drops one occurrence.
     */
    public void addListener(RepositoryListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(RepositoryListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Informs the listeners that the source has been updated.
     */
    public void fireUpdated() {
        List listeners = copyListeners();
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            RepositoryListener listener = (RepositoryListener) it.next();
            listener.repositoryChanged(source);
        }
    }

    public void fireEvent(RepositoryEvent event) {
        List listeners = copyListeners();
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            RepositoryListener listener = (RepositoryListener) it.next();
            listener.handleEvent(event);
        }
    }

    /**
     * Informs the listeners that the given rows have changed.
     */
    public void fireChange(List rows) {
        // A single event instance is built and handed to every listener.
        RowsChangedEvent event = new RowsChangedEvent(source, rows);
        List list = copyListeners();
        for (Iterator it = list.iterator(); it.hasNext();) {
            RepositoryListener listener = (RepositoryListener) it.next();
            listener.handleEvent(event);
        }
    }

    public void fireSelectionChanged(Set selection) {
        List listeners = copyListeners();
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            RepositoryListener listener = (RepositoryListener) it.next();
            listener.selectionChanged(source, selection);
        }
    }

    /**
     * The copy is made under the lock, but the callers iterate it outside the lock. A slow or
     * re-entrant listener therefore does not block add or remove calls.
     */
    public List copyListeners() {
        List copy;
        synchronized (listeners) {
            copy = new ArrayList(listeners);
        }
        return copy;
    }

}
