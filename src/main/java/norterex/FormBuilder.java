package norterex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Builds a form on a grid whose columns and rows are defined first: preferred (as large as their
 * content), gap (a fixed space) or fill (they take the extra space). A field goes in two cells of
 * its row: its label in the given column, its component two columns further.
 */
final class FormBuilder {
    private static final int GAP = 6;

    private final GridBagLayout layout = new GridBagLayout();
    private final JPanel panel = new JPanel(layout);
    private final List columnSizes = new ArrayList();
    private final List columnWeights = new ArrayList();
    private final List rowSizes = new ArrayList();
    private final List rowWeights = new ArrayList();

    public void columnPreferred() {
        addLine(columnSizes, columnWeights, 0, 0);
    }

    public void columnGap() {
        addLine(columnSizes, columnWeights, GAP, 0);
    }

    public void columnFill() {
        addLine(columnSizes, columnWeights, 0, 1);
    }

    /**
     * A fixed column that indents the components of the columns after it.
     */
    public void addIndentColumn() {
        addLine(columnSizes, columnWeights, 20, 0);
    }

    public void rowPreferred() {
        addLine(rowSizes, rowWeights, 0, 0);
    }

    public void rowGap() {
        addLine(rowSizes, rowWeights, GAP, 0);
    }

    /**
     * A row at least minimumHeight high that takes the extra height.
     */
    public void rowFill(int minimumHeight) {
        addLine(rowSizes, rowWeights, minimumHeight, 1);
    }

    public void add(InputField field, int row, int column) {
        if (field.getLabel() != null) {
            add(field.getLabel(), row, column, 1, 1);
        }
        add(field.getComponent(), row, column + 2, 1, 1);
    }

    public void add(MessageField field, int row, int column, int rowSpan, int columnSpan) {
        add(field.getLabel(), row, column, 1, 1);
        add(field.getComponent(), row, column + 2, rowSpan, columnSpan);
    }

    public void add(JComponent component, int row, int column, int rowSpan, int columnSpan) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = column;
        constraints.gridy = row;
        constraints.gridheight = rowSpan;
        constraints.gridwidth = columnSpan;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        panel.add(component, constraints);
    }

    /**
     * The flags tell to which sides of its cells the component is attached: attached to two
     * opposite sides, it is stretched between them.
     */
    public void add(JComponent component, int row, int column, int rowSpan, int columnSpan, boolean top, boolean left,
            boolean bottom, boolean right) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = column;
        constraints.gridy = row;
        constraints.gridheight = rowSpan;
        constraints.gridwidth = columnSpan;
        constraints.fill = left && right ? (top && bottom ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL)
                : top && bottom ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE;
        constraints.anchor = left || !right ? GridBagConstraints.WEST : GridBagConstraints.EAST;
        panel.add(component, constraints);
    }

    public void addField(TextFieldControl field, int row, int column) {
        add(field.getComponent(), row, column, 1, 1, false, true, false, true);
    }

    public void addColumn() {
        columnPreferred();
    }

    public void addGapColumn() {
        columnGap();
    }

    public void addFillColumn() {
        columnFill();
    }

    public void addRow() {
        rowPreferred();
    }

    public void addGapRow() {
        rowGap();
    }

    /**
     * Starts a form whose first column indents the fields below a check box.
     */
    public void begin() {
        addLine(columnSizes, columnWeights, 3 * GAP, 0);
    }

    public void addGap() {
        columnPreferred();
    }

    public void addHeader() {
        columnGap();
    }

    public void addIndent() {
        columnGap();
    }

    public void addSeparator() {
        columnFill();
    }

    public void nextRow() {
        rowPreferred();
    }

    public void addRowGap() {
        rowGap();
    }

    /**
     * A gap between two sections of the form.
     */
    public void addSection() {
        addLine(rowSizes, rowWeights, 3 * GAP, 0);
    }

    public void add(JComponent component, int row, int column) {
        add(component, row, column, 1, 1);
    }

    /**
     * The field's label in the column, its text field two columns further, over the rest of the
     * span.
     */
    public void add(InputField field, int row, int column, int rowSpan, int columnSpan) {
        if (field.getLabel() != null) {
            add(field.getLabel(), row, column, 1, 1);
        }
        add(field.getComponent(), row, column + 2, rowSpan, columnSpan - 2);
    }

    /**
     * The field's label in the column, its component two columns further.
     */
    public void add(AbstractField field, int row, int column) {
        add(field.getExtraComponent(), row, column, 1, 1);
        add(field.getComponent(), row, column + 2, 1, 1, true, true, false, false);
    }

    public JComponent build() {
        layout.columnWidths = toInts(columnSizes);
        layout.columnWeights = toDoubles(columnWeights);
        layout.rowHeights = toInts(rowSizes);
        layout.rowWeights = toDoubles(rowWeights);
        return panel;
    }

    private static void addLine(List sizes, List weights, int size, double weight) {
        sizes.add(Integer.valueOf(size));
        weights.add(Double.valueOf(weight));
    }

    private static int[] toInts(List values) {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) values.get(i)).intValue();
        }
        return result;
    }

    private static double[] toDoubles(List values) {
        double[] result = new double[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Double) values.get(i)).doubleValue();
        }
        return result;
    }
}
