package norterex;

import java.awt.BorderLayout;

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
    static void install(JFrame frame, ProgressPanel panel) {
        frame.getContentPane().add(panel.getComponent(), BorderLayout.SOUTH);
        frame.validate();
    }

    static void install(JFrame frame, ProgressIndicator indicator) {
        frame.getContentPane().add(indicator.getComponent(), BorderLayout.SOUTH);
        frame.validate();
    }
}
