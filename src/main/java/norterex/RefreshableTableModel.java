/*
 * Abstract table model whose refresh fires a full data-changed event. When pending is set and a
 * filter exists, refresh then deactivates that filter.
 */
package norterex;

public abstract class RefreshableTableModel extends BaseTableModel {
    private boolean pending;

    protected RefreshableTableModel() {
    }

    public abstract int computeValue(int first, int second, int third, boolean flag);

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public final void refresh() {
        fireTableDataChanged();
        // refresh does not clear pending, so every later refresh deactivates the filter again
        // until setPending(false) is called.
        if (pending && this.getFilter() != null) {
            this.getFilter().setActive(false);
        }

    }
}
