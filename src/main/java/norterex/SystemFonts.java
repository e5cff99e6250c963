package norterex;

import java.awt.Font;

/**
 * The fonts of the look and feel: the system font of labels and a smaller one for hints.
 */
public final class SystemFonts {
    private SystemFonts() {
    }

    public static Font getSystemFont() {
        return LabelStyles.getDefault();
    }

    public static Font getEmphasizedFont() {
        return getSystemFont().deriveFont(Font.BOLD);
    }

    public static Font getSmallFont() {
        Font font = getSystemFont();
        return font.deriveFont(font.getSize2D() - 2);
    }
}
