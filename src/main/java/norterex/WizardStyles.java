package norterex;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Borders of the wizards.
 */
final class WizardStyles {
    private WizardStyles() {
    }

    /**
     * A line above the buttons, and space around them.
     */
    static Border buttonBorder() {
        return BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, UIManager.getColor("Separator.foreground")),
                BorderFactory.createEmptyBorder(8, 8, 8, 8));
    }
}
