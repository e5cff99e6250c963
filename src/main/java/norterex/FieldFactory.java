package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays out fields of a dialog.
 */
final class FieldFactory {
    private FieldFactory() {
    }

    /**
     * The field with its label before it.
     */
    static JComponent wrap(AbstractField field) {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(field.getExtraComponent(), BorderLayout.WEST);
        panel.add(field.getComponent(), BorderLayout.CENTER);
        return panel;
    }
}
