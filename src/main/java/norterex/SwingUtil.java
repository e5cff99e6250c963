package norterex;

import java.awt.Dimension;
import java.net.URL;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Swing helpers.
 */
final class SwingUtil {
    private SwingUtil() {
    }

    /** Loads an icon from the class path; a missing one throws MissingResourceException. */
    static ImageIcon loadIcon(String path) {
        URL url = SwingUtil.class.getResource(path);
        if (url == null) {
            throw new MissingResourceException("Missing icon " + path, SwingUtil.class.getName(), path);
        }
        return new ImageIcon(url);
    }

    /** Gives the component the size as its minimum, preferred and maximum size. */
    static void setFixedSize(JComponent component, Dimension size) {
        component.setMinimumSize(size);
        component.setPreferredSize(size);
        component.setMaximumSize(size);
    }
}
