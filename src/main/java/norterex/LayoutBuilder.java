package norterex;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Builds a panel whose components lie on a grid of columns and rows.
 */
class LayoutBuilder extends BaseBuilder {
    private static final int GAP = 4;
    private final JComponent panel;

    LayoutBuilder() {
        this(new JPanel());
    }

    LayoutBuilder(JComponent panel) {
        this.panel = panel;
        panel.setLayout(new GridBagLayout());
    }

    /**
     * Puts a column into a group of columns that share one layout. WidthGroup offers no way yet to
     * share a width, so the column keeps its own.
     */
    void setFilter(int column, WidthGroup group) {
    }

    /**
     * Starts a row: the components added next span its width at their preferred height.
     */
    void startRow() {
        fillWidth = true;
        fillHeight = false;
    }

    void add(JComponent component, int column, int row) {
        add(component, column, row, false, false, false, false);
    }

    /**
     * The flags put a gap at the top, left, bottom and right side of the component.
     */
    void add(JComponent component, int column, int row, boolean top, boolean left, boolean bottom, boolean right) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = column;
        constraints.gridy = row;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.weightx = fillWidth ? 1 : 0;
        constraints.weighty = fillHeight ? 1 : 0;
        if (fillWidth) {
            constraints.fill = fillHeight ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        }
        else if (fillHeight) {
            constraints.fill = GridBagConstraints.VERTICAL;
        }
        constraints.insets = new Insets(top ? GAP : 0, left ? GAP : 0, bottom ? GAP : 0, right ? GAP : 0);
        panel.add(component, constraints);
    }

    JComponent build() {
        return panel;
    }
}
