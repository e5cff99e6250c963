package norterex;

import java.awt.image.BufferedImage;

/**
 * Images made by the program.
 */
final class Images {
    private Images() {
    }

    /**
     * A transparent image to paint on.
     */
    static BufferedImage createImage(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
