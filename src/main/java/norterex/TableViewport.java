package norterex;

import javax.swing.JViewport;

/**
 * The viewport of a compare table, with the compare the table shows.
 */
final class TableViewport extends JViewport {
    private final CompareContext compareContext;

    TableViewport(CompareTable table, CompareContext compareContext) {
        this.compareContext = compareContext;
        setView(table);
    }

    CompareTable getTable() {
        return (CompareTable) getView();
    }

    CompareContext getCompareContext() {
        return compareContext;
    }
}
