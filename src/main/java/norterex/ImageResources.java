package norterex;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Images the program loads from its resources. A missing or unreadable image is logged and stands
 * as a blank one, so nothing fails for want of art.
 */
final class ImageResources {
    private static final Logger log = LogFactory.getLogger("q.images");

    private ImageResources() {
    }

    /**
     * The strip of the twelve 12 by 12 status icons.
     */
    public static BufferedImage getStatusIconImage() {
        return load("icons/status.png", 144, 12);
    }

    private static BufferedImage load(String name, int width, int height) {
        try (InputStream in = ImageResources.class.getResourceAsStream(name)) {
            if (in != null) {
                BufferedImage image = ImageIO.read(in);
                if (image != null) {
                    return image;
                }
            }
            log.warn("Missing image " + name);
        }
        catch (IOException e) {
            log.warn("Can't read image " + name + ": " + e.getMessage());
        }
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }
}
