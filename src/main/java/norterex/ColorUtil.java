package norterex;

import java.awt.Color;

/**
 * Color helpers.
 */
final class ColorUtil {
    private ColorUtil() {
    }

    /**
     * Copies a look-and-feel color into a plain Color, so that a later look-and-feel update does
     * not replace it on the component that gets it.
     */
    static Color adjust(Color color) {
        return color == null ? null : new Color(color.getRGB(), true);
    }
}
