package norterex;

/**
 * Shows the graph again when its source changed: a new graph is chosen from anew, with the rows,
 * selection and scroll position kept, more loaded commits just join the rows.
 */
final class RefreshJob {
    final ItemSelection view;
    final LogTable table;
    final ItemSource source;
    final ItemSorter resolver;

    RefreshJob(ItemSelection view, LogTable table, ItemSource source, ItemSorter resolver) {
        this.view = view;
        this.table = table;
        this.source = source;
        this.resolver = resolver;
    }

    void sourceChanged() {
        new RefreshSelectionTask(this, new SelectionResult(source.getGraph(), table)).run();
    }
}
