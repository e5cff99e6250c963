package norterex;

/**
 * A change of the filter of a commit table, once the table shows the filtered rows.
 */
final class FilterJob {
    final CommitTablePanel panel;

    FilterJob(CommitTablePanel panel) {
        this.panel = panel;
    }
}
