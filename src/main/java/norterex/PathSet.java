package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Rules, one per path: a path added again keeps the greater depth.
 */
final class PathSet {
    private final Map rules = new TreeMap();

    public void add(ScanPath rule) {
        Depth depth = (Depth) rules.get(rule.getRef());
        if (depth == null || Depth.isAtLeast(rule.getMode(), depth))
            rules.put(rule.getRef(), rule.getMode());
    }

    public void addAll(List list) {
        for (Iterator it = list.iterator(); it.hasNext(); )
            add((ScanPath) it.next());
    }

    public Set getFiles() {
        return rules.keySet();
    }

    /**
     * In path order, so a directory comes before what lies in it.
     */
    public List toList() {
        List list = new ArrayList();
        for (Iterator it = rules.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            list.add(new ScanPath((FileNode) entry.getKey(), (Depth) entry.getValue()));
        }
        return list;
    }
}
