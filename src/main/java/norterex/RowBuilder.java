package norterex;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JSeparator;

/**
 * Builds a panel row by row: blocks, gaps and separators one below the other. Unlike
 * LayoutBuilder, add takes the row before the column.
 */
final class RowBuilder {
    private static final int GAP = 8;
    private final LayoutBuilder layout = new LayoutBuilder();
    private int row;

    void begin() {
        row = -1;
        layout.startRow();
    }

    /**
     * Starts the next row and returns its index.
     */
    int nextRow() {
        return ++row;
    }

    void addGap() {
        layout.add((JComponent) Box.createVerticalStrut(GAP), 0, nextRow());
    }

    void addSeparator() {
        layout.add(new JSeparator(), 0, nextRow(), true, false, true, false);
    }

    void add(JComponent component, int row, int column) {
        layout.add(component, column, row);
    }

    /**
     * The flags put a gap at the top, left, bottom and right side of the component, which spans one
     * cell.
     */
    void add(JComponent component, int row, int column, int rows, int columns, boolean top, boolean left, boolean bottom, boolean right) {
        layout.add(component, column, row, top, left, bottom, right);
    }

    JComponent build() {
        return layout.build();
    }
}
