package norterex;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens a web page in the user's browser: the browser command named by the system property
 * norterex.browser, else the desktop's browser.
 */
public final class Browser {
    private Browser() {
    }

    /**
     * False when no browser could be opened.
     */
    public static boolean open(String url) {
        try {
            String command = System.getProperty("norterex.browser");
            if (command != null) {
                return new ProcessBuilder(command, url).start().waitFor() == 0;
            }
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
                return true;
            }
        }
        catch (Exception e) {
            Log.log.trace("Could not open the browser", e);
        }
        return false;
    }
}
