package norterex;

import java.util.List;

/**
 * A row of a log: a node of the graph, with its lane in the graph column. Rows of the same commit
 * are equal, so a selection survives a reload.
 */
final class LogEntry {
    private final BranchNode node;
    private final ItemSource source;
    private List files;
    GraphRow graphRow;

    LogEntry(BranchNode node, ItemSource source) {
        this.node = node;
        this.source = source;
    }

    BranchNode getBranchNode() {
        return node;
    }

    /**
     * Null while the commit is not loaded.
     */
    CommitNode getCommit() {
        return node.getCommit();
    }

    boolean matches(BranchNode other) {
        return node == other;
    }

    /**
     * The files the commit changes (CommitFile), read once; git's failure comes as an
     * IllegalStateException.
     */
    synchronized List getFiles() {
        if (files == null) {
            try {
                files = source.readFiles(node.getCommit());
            } catch (GitException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return files;
    }

    public boolean equals(Object o) {
        return o instanceof LogEntry && ObjectUtil.equal(((LogEntry) o).node.getCommitId(), node.getCommitId());
    }

    public int hashCode() {
        return node.getCommitId() != null ? node.getCommitId().hashCode() : 0;
    }
}
