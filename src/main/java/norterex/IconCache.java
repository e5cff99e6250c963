package norterex;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

/**
 * Icons by key, loaded one after the other on a WorkerThread. A target shows the default icon
 * until the icon of its key is loaded (IconCacheUpdater sets it on the event thread).
 */
abstract class IconCache {
    static final Logger log = LogFactory.getLogger("norterex.icons");

    final Icon defaultIcon;
    // key -> loaded icon
    final Map icons = new HashMap();
    // key -> Set of the targets waiting for it
    final Map waiters = new HashMap();
    // target -> the key it waits for
    final Map pending = new HashMap();
    private final LinkedList queue = new LinkedList();
    private boolean working;

    IconCache(Icon defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    /**
     * Loads the icon of the key on the worker thread; null when it cannot be loaded.
     */
    protected abstract Icon load(String key);

    /**
     * Sets the icon of the key on the target, at once if it is cached, else when it is loaded.
     * A target waits only for the key it asked for last.
     */
    synchronized void setIcon(IconSettable target, String key) {
        Object previous = pending.remove(target);
        if (previous != null) {
            ((Set) waiters.get(previous)).remove(target);
        }
        Icon icon = (Icon) icons.get(key);
        target.setIcon(icon != null ? icon : defaultIcon);
        if (icon != null) {
            return;
        }
        Set set = (Set) waiters.get(key);
        if (set == null) {
            set = new HashSet();
            waiters.put(key, set);
            queue.add(key);
        }
        set.add(target);
        pending.put(target, key);
        if (!working) {
            working = true;
            new WorkerThread(this, "Icon loader").start();
        }
    }

    /**
     * Loads the queued keys; returns when the queue is empty.
     */
    void processQueue() {
        while (true) {
            String key;
            synchronized (this) {
                if (queue.isEmpty()) {
                    working = false;
                    return;
                }
                key = (String) queue.removeFirst();
            }
            UiThread.invokeLater(new IconCacheUpdater(this, key, load(key)));
        }
    }
}
