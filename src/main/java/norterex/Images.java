package norterex;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Images made by the program.
 */
final class Images {
    private Images() {
    }

    /**
     * The image of the Add Tag dialog; a blank one stands for the missing art.
     */
    static Icon tag() {
        return new ImageIcon(createImage(32, 32));
    }

    /**
     * The image beside the pages of the setup wizard; a blank one stands for the missing art.
     */
    static Icon wizardImage() {
        return new ImageIcon(createImage(64, 64));
    }

    /**
     * A transparent image to paint on.
     */
    static BufferedImage createImage(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
