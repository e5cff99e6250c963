package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Small 9 by 9 icon that subclasses paint in one color.
 */
public abstract class IconBase implements Icon {
    private final Color color;

    /**
     * @param rgb   the color of the drawing
     * @param alpha its opacity, 0xFF for opaque
     */
    protected IconBase(int rgb, int alpha) {
        this.color = new Color((alpha << 24) | (rgb & 0xFFFFFF), true);
    }

    protected abstract void paint(Graphics2D g);

    public int getIconWidth() {
        return 9;
    }

    public int getIconHeight() {
        return 9;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.translate(x, y);
            g2.setColor(color);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            paint(g2);
        }
        finally {
            g2.dispose();
        }
    }
}
