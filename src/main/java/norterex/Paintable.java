package norterex;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something painted over a component within the given bounds.
 */
public interface Paintable {
    Rectangle getBounds();

    void paintBorder(Graphics2D g);
}
