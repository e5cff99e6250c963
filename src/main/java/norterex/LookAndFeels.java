/*
 * Switches Swing to the Metal look and feel, then registers the program's own UI delegate classes
 * by name for five component kinds.
 */
package norterex;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Sets up the look and feel with the program's own look-and-feel parts.
 */
final class LookAndFeels {
    private LookAndFeels() {
    }

    static void install() {
        try {
            UIManager.setLookAndFeel(new MetalLookAndFeel());
        }
        catch (Exception e) {
            Preconditions.handle(e);
        }
        // Reached even when setting Metal failed, provided the handler returns.
        UIManager.put("ToolBarUI", ToolBarUi.class.getName());
        UIManager.put("ScrollBarUI", CustomScrollBarUI.class.getName());
        UIManager.put("TabbedPaneUI", FullWidthTabbedPaneUI.class.getName());
        UIManager.put("ViewportUI", FindCustomViewportUI.class.getName());
        UIManager.put("RadioButtonUI", RadioButtonUi.class.getName());
    }
}
