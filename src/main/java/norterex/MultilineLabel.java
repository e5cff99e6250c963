package norterex;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A label whose text wraps at the given width.
 */
final class MultilineLabel {
    private MultilineLabel() {
    }

    static JComponent create(String text, Font font, int width) {
        JLabel label = new JLabel("<html><body style='width: " + width + "px'>" + text + "</body></html>");
        label.setFont(font);
        return label;
    }
}
