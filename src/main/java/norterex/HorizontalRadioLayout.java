/*
 * Lays radio buttons out in one left-aligned row.
 */
package norterex;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The buttons side by side.
 */
final class HorizontalRadioLayout extends RadioLayout {
    HorizontalRadioLayout(String name) {
        super(name);
    }

    JComponent layoutButtons(List buttons, WidthGroup hint) {
        // Buttons are 8 pixels apart with no vertical gap; every element of buttons must be a
        // RadioOption or the cast fails.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
        for (Object button : buttons) {
            panel.add(((RadioOption) button).getButton());
        }
        return panel;
    }
}
