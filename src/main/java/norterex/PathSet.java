package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Paths to scan, each once: a path added again keeps the greater depth.
 */
final class PathSet {
    private final Map depths = new TreeMap();

    public void add(ScanPath scanPath) {
        Depth depth = (Depth) depths.get(scanPath.getPath());
        if (depth == null || Depth.isAtLeast(scanPath.getDepth(), depth))
            depths.put(scanPath.getPath(), scanPath.getDepth());
    }

    public void addAll(List list) {
        for (Iterator it = list.iterator(); it.hasNext(); )
            add((ScanPath) it.next());
    }

    public Set getFiles() {
        return depths.keySet();
    }

    /**
     * In path order, so a directory comes before what lies in it.
     */
    public List toList() {
        List list = new ArrayList();
        for (Iterator it = depths.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            list.add(new ScanPath((FileNode) entry.getKey(), (Depth) entry.getValue()));
        }
        return list;
    }
}
