package norterex;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Fonts of the look and feel.
 */
final class Styles {
    private Styles() {
    }

    static Font getLabelFont() {
        return UIManager.getFont("Label.font");
    }
}
