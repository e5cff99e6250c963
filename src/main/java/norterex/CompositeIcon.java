/*
 * Swing icon that paints a stack of layers in the order they were added, each shifted by its own
 * offset. Its size is fixed at construction and does not depend on the layers. Callers get a layer
 * from addLayer and configure it; that layer's state is read at every paint.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

public final class CompositeIcon implements Icon {

    private final List layers = new ArrayList();

    private final int width;

    private final int height;

    public CompositeIcon(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        for (Iterator iterator = layers.iterator(); iterator.hasNext(); ) {
            IconLayer layer = (IconLayer) iterator.next();
            // Layers without an icon, or hidden ones, are skipped, so an empty layer costs
            // nothing.
            if (layer.icon == null || !layer.visible) {
                continue;
            }
            // The shift is undone in finally, so an exception while painting one layer does not
            // leave the Graphics offset for the caller.
            graphics.translate(layer.x, layer.y);
            try {
                layer.icon.paintIcon(component, graphics, x, y);
            } finally {
                graphics.translate(-layer.x, -layer.y);
            }
        }

    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }

    public IconLayer addLayer() {
        IconLayer layer = new IconLayer();
        layers.add(layer);
        return layer;
    }
}
