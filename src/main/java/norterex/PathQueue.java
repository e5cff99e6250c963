package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths waiting to be scanned, by the path of the repository's root they are given under.
 * Filled by whoever sees changes, emptied by UpdateScanner; safe to use from several threads.
 */
public final class PathQueue {
    private final Map sets = new HashMap();

    public synchronized void put(FileNode root, ScanPath scanPath) {
        set(root).add(scanPath);
    }

    public synchronized void putAll(FileNode root, List list) {
        set(root).addAll(list);
    }

    /**
     * The paths for root, in path order; with remove they leave the queue.
     */
    public synchronized List getPaths(FileNode root, boolean remove) {
        PathSet set = (PathSet) (remove ? sets.remove(root) : sets.get(root));
        return set != null ? set.toList() : new ArrayList();
    }

    private PathSet set(FileNode root) {
        PathSet set = (PathSet) sets.get(root);
        if (set == null) {
            set = new PathSet();
            sets.put(root, set);
        }
        return set;
    }
}
