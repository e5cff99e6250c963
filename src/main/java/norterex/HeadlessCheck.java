/*
 * Static checks of the operating system, read once from os.name, and of the installed look and
 * feel.
 */
package norterex;

import java.awt.Desktop;

import javax.swing.UIManager;

/**
 * Platform and look-and-feel checks.
 */
public final class HeadlessCheck {
    /**
     * Lowercased once with an empty default, so a missing property makes every system check false.
     */
    private static final String OS = System.getProperty("os.name", "").toLowerCase();

    private HeadlessCheck() {
    }

    public static boolean isMac() {
        return OS.startsWith("mac");
    }

    public static boolean isWindows() {
        return OS.startsWith("windows");
    }

    public static boolean isNativeLook() {
        // Guards against a null look and feel before asking about it.
        return UIManager.getLookAndFeel() != null && UIManager.getLookAndFeel().isNativeLookAndFeel();
    }

    public static boolean isQuaquaLookAndFeel() {
        return UIManager.getLookAndFeel() != null && UIManager.getLookAndFeel().getID().startsWith("Quaqua");
    }

    public static boolean canUseDesktop() {
        return Desktop.isDesktopSupported();
    }
}
