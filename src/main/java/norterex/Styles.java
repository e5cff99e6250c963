package norterex;

import java.awt.Font;

/**
 * Fonts of the look and feel.
 */
final class Styles {
    private Styles() {
    }

    static Font getLabelFont() {
        return LabelStyles.getDefault();
    }
}
