package norterex;

import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;

/**
 * Makes filtered variants of icons.
 */
public final class IconFilters {
    private IconFilters() {
    }

    /**
     * The disabled look: the image through the grayscale filter.
     */
    public static ImageIcon createDisabledIcon(ImageIcon icon) {
        return new ImageIcon(Toolkit.getDefaultToolkit().createImage(
                new FilteredImageSource(icon.getImage().getSource(), GrayscaleFilter.getInstance())));
    }
}
