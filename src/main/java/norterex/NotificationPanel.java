package norterex;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A notification banner: its message on a GradientPanel.
 */
final class NotificationPanel {
    final JPanel component;

    NotificationPanel(String message) {
        component = new GradientPanel(this);
        component.add(new JLabel(message));
    }
}
