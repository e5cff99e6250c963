/*
 * Filters commit table rows. A row passes when the optional delegate filter accepts it, or when
 * its key text matches the composite pattern matcher. The key text comes from mapping the row
 * through the value mapper to a CommitInfo.
 */
package norterex;

final class CommitRowFilter extends TableRowFilter {

    final ValueMapper model;

    final TableRowFilter delegate;

    CommitRowFilter(TableModel tableModel, ValueMapper valueMapper, TableRowFilter delegateFilter) {
        super(tableModel);
        model = valueMapper;
        delegate = delegateFilter;
    }

    @Override
    protected RowMatcher createMatcher() {
        return new CompositeMatcher(new PatternMatcher(MatchMode.DEFAULT));
    }

    @Override
    protected String toRowText(Object row) {
        // A row that maps to null gives null text instead of a key.
        CommitInfo info = (CommitInfo) model.map(row);
        if (info == null) {
            return null;
        }
        return info.getKey();
    }

    @Override
    public boolean matchesRow(RowData rowData, int index) {
        // A null delegate makes only the pattern match count; otherwise the delegate is asked
        // first.
        return delegate != null && delegate.matchesRow(rowData, index) || super.matchesRow(rowData, index);
    }
}
