package norterex;

import java.util.Comparator;

/**
 * Orders the commit entries of a rebase selection as the log shows them, newest first.
 */
final class RebaseCommitComparator implements Comparator {
    RebaseCommitComparator(RebaseCommitSelection selection) {
    }

    public int compare(Object a, Object b) {
        return ((CommitEntry) a).getNode().getIndex() - ((CommitEntry) b).getNode().getIndex();
    }
}
