/*
 * Small Swing helpers that cap a size at a limit in each direction and put text on the system
 * clipboard.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

public final class UiUtil {
    private UiUtil() {
    }

    /**
     * The size, no larger than the limit in either direction.
     */
    public static Dimension limit(Dimension size, Dimension limit) {
        // Each side is capped on its own, so 800x300 limited by 640x480 gives 640x300.
        return new Dimension(Math.min(size.width, limit.width), Math.min(size.height, limit.height));
    }

    public static void copyToClipboard(String text) {
        StringSelection selection = new StringSelection(text);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
