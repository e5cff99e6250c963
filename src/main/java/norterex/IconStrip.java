package norterex;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons of one size cut from an image that holds them in rows and columns, gap pixels apart. A
 * place outside the image gives a blank icon.
 */
final class IconStrip {
    private final BufferedImage image;
    private final int width;
    private final int height;
    private final int gap;

    IconStrip(BufferedImage image, int width, int height, int gap) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.gap = gap;
    }

    public Icon getIcon(int row, int column) {
        int x = column * (width + gap);
        int y = row * (height + gap);
        if (x + width > image.getWidth() || y + height > image.getHeight()) {
            return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
        }
        return new ImageIcon(image.getSubimage(x, y, width, height));
    }
}
