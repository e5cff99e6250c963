package norterex;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Title bar of a {@link TitledPanel}; only while active it paints its background.
 */
final class TitlePanel extends JPanel {
    TitlePanel(Color activeBackground) {
        setBackground(activeBackground);
        setOpaque(false);
    }

    void setActive(boolean active) {
        setOpaque(active);
        repaint();
    }
}
