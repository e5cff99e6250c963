package norterex;

import javax.swing.table.AbstractTableModel;

/**
 * Table model that may carry a filter.
 */
public abstract class BaseTableModel extends AbstractTableModel {
    /**
     * The filter of this model, or null if it has none.
     */
    public abstract TableFilter getFilter();
}
