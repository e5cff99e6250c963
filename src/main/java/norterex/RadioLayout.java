package norterex;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * How a radio group field places its buttons, and its label beside them. The label joins the
 * field's filter (when it has one), so that the labels of a page line up.
 */
abstract class RadioLayout {
    private final String name;

    RadioLayout(String name) {
        this.name = name;
    }

    abstract JComponent layoutButtons(List buttons, WidthGroup hint);

    JComponent layoutPanel(JComponent label, JComponent buttons, WidthGroup hint) {
        if (hint != null) {
            hint.attach(label);
        }
        JPanel panel = new JPanel(new BorderLayout(8, 0));
        panel.add(label, BorderLayout.WEST);
        panel.add(buttons, BorderLayout.CENTER);
        return panel;
    }

    public String toString() {
        return name;
    }
}
