/*
 * Maps each commit id to the list of ref names pointing at it; add builds the lists, refsFor reads
 * them, and clear empties the whole index.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The refs of a repository by the commit they point to.
 */
final class RefIndex {
    private final Map refs = new HashMap();

    void add(CommitId commit, RefName ref) {
        List list = (List) refs.get(commit);
        if (list == null) {
            list = new ArrayList();
            refs.put(commit, list);
        }
        // The same ref added twice for a commit is kept once, since contains uses RefName.equals,
        // which compares the names.
        if (!list.contains(ref)) {
            list.add(ref);
        }
    }

    List refsFor(CommitId commit) {
        List list = (List) refs.get(commit);
        // A commit without refs gets the shared immutable empty list, so callers must not add to
        // the result.
        return list != null ? list : Collections.EMPTY_LIST;
    }

    void clear() {
        refs.clear();
    }
}
