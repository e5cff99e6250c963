package norterex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Builds a panel row by row: a row is as high as its content, a fill row takes the extra height.
 */
final class FormLayoutBuilder {
    private final JPanel panel = new JPanel(new GridBagLayout());
    private int row = -1;
    private double rowWeight;

    void startRow() {
        row++;
        rowWeight = 0;
    }

    void startFillRow() {
        row++;
        rowWeight = 1;
    }

    GridBagConstraints getLabelConstraints() {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 0, 4, 0);
        return constraints;
    }

    GridBagConstraints getFillConstraints() {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        return constraints;
    }

    /**
     * The component goes in the column of the current row.
     */
    void add(JComponent component, GridBagConstraints constraints, int column) {
        constraints.gridx = column;
        constraints.gridy = row;
        constraints.weighty = rowWeight;
        panel.add(component, constraints);
    }

    JPanel getPanel() {
        return panel;
    }
}
