package norterex;

import java.awt.Component;

public final class WindowUtils {
    private WindowUtils() {
    }

    /**
     * Places the window in the middle of the screen; a project window takes the bounds it had
     * when it was closed last.
     */
    public static void center(Component window) {
        java.awt.Rectangle bounds = window instanceof ProjectWindow ? ((ProjectWindow) window).getAppServices().getConfig().getWindowState().getProjectFrame().getBounds() : null;
        if (window instanceof AbstractFrame) {
            ((AbstractFrame) window).layoutWindow();
        }
        ((java.awt.Window) window).setLocationRelativeTo(null);
        if (bounds != null) {
            window.setBounds(bounds);
        }
    }
}
