package norterex;

import javax.swing.RowFilter;

/**
 * Keeps the rows of a table whose text matches the filter; an empty filter keeps all.
 */
abstract class TableRowFilter extends RowFilter {
    private final TableModel model;
    private String filter = "";
    private RowMatcher matcher;

    protected TableRowFilter(TableModel model) {
        this.model = model;
    }

    protected abstract RowMatcher createMatcher();

    /**
     * The text the filter matches; null matches nothing.
     */
    protected abstract String toRowText(Object row);

    void setFilter(String filter) {
        this.filter = filter.trim();
    }

    public boolean matchesRow(RowData rowData, int index) {
        if (filter.length() == 0) {
            return true;
        }
        if (matcher == null) {
            matcher = createMatcher();
        }
        String text = toRowText(rowData.getRow(index));
        return text != null && matcher.matches(text, filter);
    }

    public boolean include(Entry entry) {
        return matchesRow(model, ((Integer) entry.getIdentifier()).intValue());
    }
}
