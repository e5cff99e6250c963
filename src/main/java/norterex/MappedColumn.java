/*
 * Wraps another ColumnModel. Name, column index and filter come straight from the delegate, while
 * comparisons first pass each value through the ValueMapper, so rows sort by the mapped value. The
 * renderer is one RendererAdapter built over this object in the constructor.
 */
package norterex;

import javax.swing.table.TableCellRenderer;

/**
 * Column model that maps values with a {@link ValueMapper} before delegating
 * comparisons to another {@link ColumnModel}.
 */

public class MappedColumn implements ColumnModel {

    final ColumnModel delegate;
    final ValueMapper valueMapper;
    private final TableCellRenderer renderer;

    public MappedColumn(ColumnModel delegate, ValueMapper valueMapper) {
        this.delegate = delegate;
        this.valueMapper = valueMapper;
        this.renderer = new RendererAdapter(this);
    }

    /** {@inheritDoc} */
    public String getName() {
        return delegate.getName();
    }

    /** {@inheritDoc} */
    public TableCellRenderer getRenderer() {
        return renderer;
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    public int getColumn() {
        return delegate.getColumn();
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2, boolean direction) {
        // A null input is passed to the delegate as null without calling the mapper, so the mapper
        // is never given null.
        Object m1 = o1 != null ? valueMapper.map(o1) : null;
        Object m2 = o2 != null ? valueMapper.map(o2) : null;

        return delegate.compare(m1, m2, direction);
    }

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    public Sorter getFilter() {
        return delegate.getFilter();
    }

}
