package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Collects the commits of a walk: every one until the forced requests are reached, then up to the
 * limit more.
 */
final class CommitCollector implements GraphVisitor {
    private final int limit;
    private final Set pending = new HashSet();
    private final List results = new ArrayList();
    private int count;

    CommitCollector(int limit, Collection requests) {
        this.limit = limit;
        for (Iterator it = requests.iterator(); it.hasNext(); ) {
            CommitRequest request = (CommitRequest) it.next();
            if (request.isForced()) {
                pending.add(request.getCommit());
            }
        }
    }

    public boolean visit(CommitNode node) {
        results.add(node);
        pending.remove(node.getCommit());
        if (pending.isEmpty()) {
            count++;
        }
        return count < limit;
    }

    List getResults() {
        return results;
    }
}
