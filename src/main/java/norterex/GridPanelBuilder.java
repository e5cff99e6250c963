/*
 * Builds a GridBagLayout panel. The gap and grow settings are read when each component is added,
 * so they must be set before the add calls they should affect.
 */
package norterex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays components out in rows and columns.
 */
public final class GridPanelBuilder {
    private final JPanel panel = new JPanel(new GridBagLayout());
    private int gap = 6;
    private boolean growHorizontally;
    private boolean growVertically;

    public void withoutGaps() {
        gap = 0;
    }

    public void growHorizontally() {
        growHorizontally = true;
    }

    public void growVertically() {
        growVertically = true;
    }

    /**
     * The component in its row and column; the growing row is the first one.
     */
    public void add(JComponent component, int row, int column) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        // Gaps go only above and to the left of cells after the first row or column, so the outer
        // edges stay flush; row 1, column 0 gets only a top gap.
        c.insets = new java.awt.Insets(row > 0 ? gap : 0, column > 0 ? gap : 0, 0, 0);
        c.weightx = growHorizontally ? 1 : 0;
        // Only row 0 takes spare height, and only after growVertically.
        c.weighty = growVertically && row == 0 ? 1 : 0;
        c.fill = GridBagConstraints.BOTH;
        panel.add(component, c);
    }

    public JComponent build() {
        return panel;
    }
}
