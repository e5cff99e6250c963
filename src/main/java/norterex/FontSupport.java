package norterex;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;

public final class FontSupport {

    /**
     * Tells whether a font family of this name is installed.
     */
    public static boolean isAvailable(String family) {
        return Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()).contains(family);
    }

    private FontSupport() {
    }
}
