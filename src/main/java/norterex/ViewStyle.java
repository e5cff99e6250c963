package norterex;

import java.awt.Font;

/**
 * How compare panes look: the editor font of the preferences and the colors of changes.
 */
public final class ViewStyle {
    private final FontSettings font;
    private final ColorSettings colors;

    ViewStyle(FontSettings font, ColorSettings colors) {
        this.font = font;
        this.colors = colors;
    }

    Font getFont() {
        return new Font(font.getFamily(), Font.PLAIN, font.getSize());
    }

    ColorSettings getColors() {
        return colors;
    }
}
