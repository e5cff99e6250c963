/*
 * Paints a 12 by 12 radio-button icon for the button it is given: an antialiased circle outline,
 * plus a filled inner dot when the button is selected.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;

class RadioIcon implements Icon, UIResource {
    private final Color selectedColor;
    private final Color outlineColor;
    final RadioButtonUi owner;

    public RadioIcon(RadioButtonUi owner, Color selectedColor, Color outlineColor) {
        super();
        
        this.owner = owner;
        this.selectedColor = selectedColor;
        this.outlineColor = outlineColor;
    }

    public int getIconWidth() {
        return 12;
    }

    public int getIconHeight() {
        return 12;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g;
        // The previous antialiasing hint is saved and restored in finally, so the shared Graphics
        // keeps its original setting even if painting throws.
        Object oldAA = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        try {
            // The outline is drawn in outlineColor, the dot in selectedColor.
            g2.setColor(outlineColor);
            // Width and height are reduced by one because drawOval covers one extra pixel, which
            // keeps the outline inside the 12-pixel box.
            g2.drawOval(x, y, getIconWidth() - 1, getIconHeight() - 1);
            // c must be an AbstractButton, or the cast throws.
            if (((AbstractButton) c).isSelected()) {
                g2.setColor(selectedColor);
                // Inset by 3 on each side, the dot is 6 by 6 and centred in the 12-pixel icon.
                g2.fillOval(x + 3, y + 3, getIconWidth() - 6, getIconHeight() - 6);
            }
        } finally {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAA);
        }
    }
}
