/*
 * Describes a table column by its name and renderer, and sorts values by the text the renderer
 * shows, so rows order as they read.
 */
package norterex;

import javax.swing.table.TableCellRenderer;

/**
 * A column that shows and compares its values as its renderer's texts.
 */
class TextColumn implements ColumnModel {
    private final String name;
    private final BaseRenderer renderer;

    TextColumn(String name, BaseRenderer renderer) {
        this.name = name;
        this.renderer = renderer;
    }

    /**
     * A column that shows its values as getText gives them.
     */
    TextColumn(String name) {
        this.name = name;
        // This renderer calls back into getText, so a subclass that overrides getText changes both
        // the shown text and the sort order.
        this.renderer = new BaseRenderer(javax.swing.SwingConstants.LEADING) {
            protected String getDisplayText(Object value) {
                return TextColumn.this.getText(value);
            }
        };
    }

    protected String getText(Object value) {
        return String.valueOf(value);
    }

    public String getName() {
        return name;
    }

    public TableCellRenderer getRenderer() {
        return renderer;
    }

    public int getColumn() {
        return 0;
    }

    public int compare(Object o1, Object o2, boolean ascending) {
        // A null value compares as the empty string, so it sorts before any text ascending;
        // descending swaps the operands instead of negating.
        String t1 = o1 != null ? renderer.getDisplayText(o1) : "";
        String t2 = o2 != null ? renderer.getDisplayText(o2) : "";
        return ascending ? t1.compareTo(t2) : t2.compareTo(t1);
    }

    public Sorter getFilter() {
        return null;
    }
}
