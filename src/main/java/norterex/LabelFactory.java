package norterex;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Labels of forms.
 */
final class LabelFactory {
    private LabelFactory() {
    }

    /**
     * The alignment is a SwingConstants value, e.g. LEADING.
     */
    static JLabel createLabel(String text, Font font, int alignment) {
        JLabel label = new JLabel(text, alignment);
        label.setFont(font);
        return label;
    }
}
