package norterex;

import java.util.List;

/**
 * Rows of a repository collection have changed.
 */
public final class RowsChangedEvent {
    private final RepositoryCollection source;
    private final List rows;

    public RowsChangedEvent(RepositoryCollection source, List rows) {
        this.source = source;
        this.rows = rows;
    }
}
