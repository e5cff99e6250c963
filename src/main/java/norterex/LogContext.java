package norterex;

/**
 * A log as a rebase dialog shows it: its commit table and the graph of its commits.
 */
final class LogContext {
    private final CommitTable commitTable;
    private final CommitGraph graph;

    LogContext(CommitTable commitTable, CommitGraph graph) {
        this.commitTable = commitTable;
        this.graph = graph;
    }

    CommitTable getCommitTable() {
        return commitTable;
    }

    CommitGraph getGraph() {
        return graph;
    }
}
