package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules waiting to be scanned, by the path of the repository's root they are given under.
 * Filled by whoever sees changes, emptied by UpdateScanner; safe to use from several threads.
 */
public final class PathQueue {
    private final Map rules = new HashMap();

    public synchronized void put(FileNode root, ScanPath rule) {
        set(root).add(rule);
    }

    public synchronized void putAll(FileNode root, List list) {
        set(root).addAll(list);
    }

    /**
     * The rules for root, in path order; with remove they leave the queue.
     */
    public synchronized List getPaths(FileNode root, boolean remove) {
        PathSet set = (PathSet) (remove ? rules.remove(root) : rules.get(root));
        return set != null ? set.toList() : new ArrayList();
    }

    private PathSet set(FileNode root) {
        PathSet set = (PathSet) rules.get(root);
        if (set == null) {
            set = new PathSet();
            rules.put(root, set);
        }
        return set;
    }
}
