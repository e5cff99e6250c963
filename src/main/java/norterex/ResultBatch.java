/*
 * Both lists are copied on construction, so later changes to the caller's lists do not reach the
 * batch; the results are handed out as they are.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * What a ResultCollector gathered: FileResults and DirectoryResults.
 */
class ResultBatch {
    private final List results;
    private final List entries;

    ResultBatch(List results, List entries) {
        this.results = new ArrayList(results);
        this.entries = new ArrayList(entries);
    }

    List getResults() {
        return results;
    }

    boolean hasConflicts() {
        for (Object entry : entries) {
            // Each entry must be a DirectoryResult, or the cast fails; the first conflict found
            // decides.
            if (((DirectoryResult) entry).getStatusCode() == StatusCode.CONFLICT) {
                return true;
            }
        }
        return false;
    }
}
