/*
 * Fills a polygon with antialiasing switched on; the hint stays set on the given graphics after
 * the call.
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

/**
 * Fills polygons with smooth edges.
 */
final class PolygonPainter {
    private PolygonPainter() {
    }

    static void fill(Polygon polygon, Graphics2D graphics) {
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.fillPolygon(polygon);
    }
}
