/*
 * Stacks the radio options of a group in a single column.
 */
package norterex;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The buttons one below the other.
 */
final class VerticalRadioLayout extends RadioLayout {
    VerticalRadioLayout(String name) {
        super(name);
    }

    JComponent layoutButtons(List buttons, WidthGroup hint) {
        // Zero rows with one column gives one row per added button, each row the same size.
        JPanel panel = new JPanel(new GridLayout(0, 1));
        for (Object button : buttons) {
            panel.add(((RadioOption) button).getButton());
        }
        return panel;
    }
}
