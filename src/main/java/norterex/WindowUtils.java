package norterex;

import java.awt.Component;

public final class WindowUtils {
    private WindowUtils() {
    }

    /**
     * Places the window in the middle of the screen.
     */
    public static void center(Component window) {
        if (window instanceof AbstractFrame) {
            ((AbstractFrame) window).layoutWindow();
        }
        ((java.awt.Window) window).setLocationRelativeTo(null);
    }
}
