package norterex;

import java.awt.GraphicsEnvironment;
import java.awt.SystemTray;

/**
 * Whether the desktop has a system tray for the program's icon.
 */
final class TraySupport {
    private TraySupport() {
    }

    static boolean isSupported() {
        return !GraphicsEnvironment.isHeadless() && SystemTray.isSupported();
    }
}
