package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Layouts of dialog contents.
 */
final class Layouts {
    private Layouts() {
    }

    /**
     * The field's label beside its component.
     */
    public static JComponent wrapField(ComboBoxField field) {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(field.getLabel(), BorderLayout.WEST);
        panel.add(field.getComboBox(), BorderLayout.CENTER);
        return panel;
    }
}
