package norterex;

import javax.swing.JPanel;

/**
 * Panel that accepts drops through {@link DropSupport}.
 */
class DropTargetPanel extends JPanel {
}
