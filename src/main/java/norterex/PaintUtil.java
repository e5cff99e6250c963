package norterex;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;

/**
 * Paint helpers.
 */
final class PaintUtil {
    private PaintUtil() {
    }

    static Paint createGradient(int x1, int y1, Color color1, int x2, int y2, Color color2) {
        return new GradientPaint(x1, y1, color1, x2, y2, color2);
    }

    /**
     * Mixes the second color into the first by the ratio (0 gives the first, 1 the second).
     */
    static Color blend(Color color1, Color color2, double ratio) {
        return new Color((int) Math.round(color1.getRed() * (1 - ratio) + color2.getRed() * ratio),
                (int) Math.round(color1.getGreen() * (1 - ratio) + color2.getGreen() * ratio),
                (int) Math.round(color1.getBlue() * (1 - ratio) + color2.getBlue() * ratio));
    }
}
