package norterex;

import java.util.List;

/**
 * A change of a log's graph: the graph now shown, and where its rows go.
 */
final class SelectionResult {
    private final CommitGraph source;
    private final LogTable table;

    SelectionResult(CommitGraph source, LogTable table) {
        this.source = source;
        this.table = table;
    }

    CommitGraph getSource() {
        return source;
    }

    void apply(List entries) {
        table.setItems(entries);
    }
}
