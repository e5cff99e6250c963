package norterex;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons of the program's actions; blank images stand for the missing art.
 */
public final class Icons {
    private static final Icon defaultIcon = blank();
    private static final Icon buttonIcon = blank();

    private Icons() {
    }

    public static Icon getDefaultIcon() {
        return defaultIcon;
    }

    public static Icon getButtonIcon() {
        return buttonIcon;
    }

    /**
     * The icon of a button that opens a chooser.
     */
    public static Icon getSelectIcon() {
        return buttonIcon;
    }

    public static Icon refresh() {
        return defaultIcon;
    }

    public static Icon previousChange() {
        return defaultIcon;
    }

    public static Icon nextChange() {
        return defaultIcon;
    }

    public static Icon compare() {
        return defaultIcon;
    }

    public static Icon commit() {
        return defaultIcon;
    }

    private static ImageIcon blank() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
