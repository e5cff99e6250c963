package norterex;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Puts status bars into frames.
 */
final class StatusBars {
    private StatusBars() {
    }

    /**
     * Adds the panel below the frame's content.
     */
    static void install(JFrame frame, JComponent panel) {
        frame.getContentPane().add(panel, BorderLayout.SOUTH);
        frame.validate();
    }
}
