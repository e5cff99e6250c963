/*
 * Shows the message with one check box above it and labels OK with the title; the caller reads the
 * box's state afterwards.
 */
package norterex;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A question to confirm with OK, with one option to choose.
 */
final class ConfirmDialog extends DialogBase {
    private final JCheckBox option;

    ConfirmDialog(String title, String message, String option) {
        super(title, message);
        this.option = new JCheckBox(option);
        // The title doubles as the OK label, so a title such as "Delete" reads as the command it
        // confirms.
        getButtons().setOkLabel(title);
    }

    protected JComponent createContent() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(option, BorderLayout.NORTH);
        return panel;
    }

    boolean isOptionSelected() {
        return option.isSelected();
    }
}
