package norterex;

import java.util.Collections;
import java.util.List;

/**
 * A commit of a repository as git stores it.
 */
public class CommitNode {
    private final CommitId commit;
    private final long timestamp;
    private final String message;
    private CommitInfo info;

    public CommitNode(CommitId commit, long timestamp) {
        this(commit, timestamp, null);
    }

    public CommitNode(CommitId commit, long timestamp, String message) {
        this.commit = commit;
        this.timestamp = timestamp;
        this.message = message;
    }

    /**
     * A commit as the log reads it, with its parents.
     */
    public CommitNode(CommitInfo info) {
        this(info.getCommitId(), info.getCommitterDate().getTime() / 1000, info.getCommitMessage());
        this.info = info;
    }

    public CommitInfo getInfo() {
        return info;
    }

    /**
     * The parents of the commit; none where it was read without them.
     */
    public List getParentCommits() {
        return info != null ? info.getParents() : Collections.EMPTY_LIST;
    }

    public CommitId getCommit() {
        return commit;
    }

    /**
     * The commit time in seconds, as git gives it.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The whole message, with its trailing newline; null where it was not read.
     */
    public String getMessage() {
        return message;
    }
}
