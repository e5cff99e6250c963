/*
 * Lays out a status bar as one horizontal BoxLayout row, in the order the add methods are called.
 * Stretchable labels take the spare width, while prototype-sized labels and progress bars keep
 * their preferred widths. build returns the same panel each time, so parts added afterwards still
 * show in it.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Builds a status bar that shows the added parts in one row; labels take the spare width.
 */
final class StatusPanelBuilder {
    private final JPanel panel = new JPanel();

    StatusPanelBuilder() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    }

    StatusLabel addLabel(Font font) {
        StatusLabel label = new StatusLabel(font);
        // The huge maximum size lets BoxLayout give this label whatever width the fixed parts
        // leave.
        label.getLabel().setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        panel.add(label.getLabel());
        return label;
    }

    /**
     * Adds a label as wide as the prototype text, with the tool tip.
     */
    StatusLabel addLabel(String prototype, String toolTip) {
        StatusLabel label = new StatusLabel(LabelStyles.getDefault());
        JLabel labelComponent = label.getLabel();
        // The prototype text is set only to measure its preferred size, then replaced by a blank;
        // fixing both preferred and maximum size keeps the width steady whatever text is shown.
        labelComponent.setText(prototype);
        Dimension size = labelComponent.getPreferredSize();
        labelComponent.setText(" ");
        labelComponent.setPreferredSize(size);
        labelComponent.setMaximumSize(size);
        labelComponent.setToolTipText(toolTip);
        panel.add(Box.createHorizontalStrut(8));
        panel.add(labelComponent);
        return label;
    }

    void addComponent(JComponent component) {
        panel.add(component);
    }

    ProgressModel addProgressBar(ProgressModel model) {
        JProgressBar bar = new JProgressBar(model);
        // Capping the bar at its preferred size keeps BoxLayout from stretching it.
        bar.setMaximumSize(bar.getPreferredSize());
        panel.add(bar);
        return model;
    }

    JComponent build() {
        return panel;
    }
}
