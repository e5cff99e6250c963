package norterex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Draws the ref tree's icons, there being no art for them: a dot, filled for an active ref (index
 * bit 1), blue for a tracked one (index bit 2); white on the selection (state 1).
 */
final class IconSource {
    public Icon load(int state, int index) {
        BufferedImage image = Images.createImage(16, 16);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(state == 1 ? Color.WHITE : (index & 2) != 0 ? new Color(0x2060c0) : Color.DARK_GRAY);
        if ((index & 1) != 0) {
            g.fillOval(3, 3, 10, 10);
        } else {
            g.drawOval(3, 3, 9, 9);
        }
        g.dispose();
        return new ImageIcon(image);
    }
}
