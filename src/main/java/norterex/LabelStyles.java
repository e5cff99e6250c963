package norterex;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Fonts of status bar labels.
 */
final class LabelStyles {
    private LabelStyles() {
    }

    static Font getDefault() {
        return UIManager.getFont("Label.font");
    }
}
