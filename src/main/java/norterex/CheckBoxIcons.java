/*
 * Renders the look-and-feel check box icon into four fixed images, one per checked and enabled
 * combination, when the class initializes. getIcon returns the matching image from the shared
 * instance, choosing only by the two flags and ignoring its value argument. Because the images are
 * painted once, later look-and-feel changes do not alter them.
 */
package norterex;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * Caches check box icons.
 */
public class CheckBoxIcons
        implements CheckBoxIconProvider {

    /**
     * Static fields initialize in declaration order, so the four icons exist before the shared
     * instance is created.
     */
    private static final Icon checkedEnabled = createIcon(true, true);
    private static final Icon uncheckedEnabled = createIcon(false, true);
    private static final Icon checkedDisabled = createIcon(true, false);
    private static final Icon uncheckedDisabled = createIcon(false, false);
    private static final CheckBoxIcons INSTANCE = new CheckBoxIcons();

    public static CheckBoxIcons getInstance() {
        return INSTANCE;
    }

    public Icon getIcon(Object value, boolean enabled, boolean checked) {
        if (enabled) {
            return (checked) ? checkedEnabled : uncheckedEnabled;
        } else {
            return (checked) ? checkedDisabled : uncheckedDisabled;
        }
    }

    /**
     * Paints the current "CheckBox.icon" onto a transparent ARGB image of the same size. A
     * throwaway JCheckBox carries the selected and enabled state so the icon paints that state.
     */
    private static Icon createIcon(boolean checked, boolean enabled) {
        final Icon icon = UIManager.getIcon("CheckBox.icon");
        final BufferedImage image = new BufferedImage(
                icon.getIconWidth(), icon.getIconHeight(),
                BufferedImage.TYPE_INT_ARGB);

        final JCheckBox check = new JCheckBox();
        check.setBorderPaintedFlat(true);
        check.setSelected(checked);
        check.setEnabled(enabled);

        final Graphics2D g = image.createGraphics();
        try {
            icon.paintIcon(check, g, 0, 0);
        } finally {
            // Disposing in finally frees the graphics even if painting throws.
            g.dispose();
        }

        return new ImageIcon(image);
    }
}
