package norterex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Builds a panel on a grid whose columns and rows are declared first: fixed ones keep their size,
 * fill ones share the spare space. Components are given as row, column, row span, column span.
 */
final class GridBuilder {
    private static final int GAP = 4;
    private final JComponent panel;
    // Integer width of each column, -1 where the column takes spare width
    private final List columns = new ArrayList();
    private final List rows = new ArrayList();

    GridBuilder() {
        this(new JPanel());
    }

    GridBuilder(JComponent panel) {
        this.panel = panel;
        panel.setLayout(new GridBagLayout());
    }

    void addFillColumn() {
        columns.add(Integer.valueOf(-1));
    }

    void addColumn() {
        addFillColumn();
    }

    void addColumn(int width) {
        columns.add(Integer.valueOf(width));
    }

    /**
     * A column at least width wide. WidthGroup offers no way yet to share a width, so the column keeps
     * its own.
     */
    void addColumn(int width, WidthGroup group) {
        addColumn(width);
    }

    void addRow() {
        rows.add(Integer.valueOf(-1));
    }

    void addDefaultRow() {
        addRow();
    }

    void addGapColumn() {
        addColumn(3 * GAP);
    }

    void addSmallGapColumn() {
        addColumn(GAP);
    }

    /**
     * A column as wide as its widest component.
     */
    void addPreferredColumn() {
        addColumn(0);
    }

    /**
     * A row as high as its highest component.
     */
    void addPreferredRow() {
        addRow(0);
    }

    void addGapRow() {
        addRow(3 * GAP);
    }

    void addSmallGapRow() {
        addRow(GAP);
    }

    /**
     * A row at least height high.
     */
    void addRow(int height) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = rows.size();
        panel.add(Box.createVerticalStrut(height), constraints);
        rows.add(Integer.valueOf(height));
    }

    void add(JComponent component, int row, int column) {
        add(component, row, column, 1, 1);
    }

    void add(JComponent component, int row, int column, int rowSpan, int columnSpan) {
        add(component, row, column, rowSpan, columnSpan, false, false, false, false);
    }

    /**
     * The field's label goes in the first column of the span, its component in the last.
     */
    void add(AbstractField field, int row, int column, int rowSpan, int columnSpan) {
        add(field.getExtraComponent(), row, column);
        add(field.getComponent(), row, column + columnSpan - 1, rowSpan, 1);
    }

    /**
     * The flags put a gap at the top, left, bottom and right side of the component, which fills
     * its cells.
     */
    void add(JComponent component, int row, int column, int rowSpan, int columnSpan, boolean top, boolean left, boolean bottom, boolean right) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = column;
        constraints.gridy = row;
        constraints.gridwidth = columnSpan;
        constraints.gridheight = rowSpan;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = spare(columns, column, columnSpan);
        constraints.weighty = spare(rows, row, rowSpan);
        constraints.insets = new Insets(top ? GAP : 0, left ? GAP : 0, bottom ? GAP : 0, right ? GAP : 0);
        panel.add(component, constraints);
    }

    /**
     * Fixed columns get a strut of their width in an extra row below the others.
     */
    JComponent build() {
        for (int i = 0; i < columns.size(); i++) {
            int width = ((Integer) columns.get(i)).intValue();
            if (width >= 0) {
                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = i;
                constraints.gridy = rows.size();
                panel.add(Box.createHorizontalStrut(width), constraints);
            }
        }
        return panel;
    }

    private static double spare(List sizes, int first, int span) {
        for (int i = first; i < first + span && i < sizes.size(); i++) {
            if (((Integer) sizes.get(i)).intValue() < 0) {
                return 1;
            }
        }
        return 0;
    }
}
